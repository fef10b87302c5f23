/*
 * Holds the app-wide graph: the application context, a database and stopwatch built once, the
 * backup component with its worker factory, and one main-thread scope. Repositories, preference
 * readers and chart factories are not cached: each call makes a new object over the shared
 * database, so the objects wrapped in DoubleCheck are the ones shared. Child components for
 * retained activities are built here and keep a reference back to this component.
 */
package app.serialization;

import android.app.NotificationManager;
import android.content.Context;
import androidx.preference.PreferenceManager;

import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;

import app.core2.PreferencesRepository;
import app.core2.TaggedHolder;
import app.data.dao.RecordsDao;
import app.data.skill.SkillQueries;
import app.chartdata.ChartDataFactory;
import app.mapping.Stopwatch;
import app.preferences.PreferencesStore;
import app.pages.StatsChartsViewModel;
import app.store.RecordWriter;
import app.timer.notify.TimerNotifier;
import app.util.DateProvider;
import app.usecase.GetRecentCount;

import com.jalvoto.skillapp.data.backup.worker.LocalBackupWorker;
import com.jalvoto.skillapp.data.db.AppDatabase;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import di.AppComponentEntryPoint;
import di.ShowStopwatchEntryPoint;
import di.StopTimerEntryPoint;

import java.time.Clock;
import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import n2.BackupComponent;

import workers.WorkerAssistedFactory;

/**
 * The singleton component, as Dagger would generate it: the application context and the bindings
 * the app reads from it. Hilt's managers reach it through the entry points it implements.
 */
public final class AppComponentImpl implements AppComponentEntryPoint, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, StopTimerEntryPoint, ShowStopwatchEntryPoint {
    public final ApplicationContextModule applicationContextModule;

    /**
     * The application context, as the screens read it.
     */
    public final ContextHolder contextHolder;

    /**
     * A new component for the Local backend on each get.
     */
    public final Provider<BackupComponent> localBackupComponentProvider;

    /**
     * The factory WorkManager's worker factory uses to build LocalBackupWorker.
     */
    public final Provider<WorkerAssistedFactory<? extends ListenableWorker>> localBackupWorkerFactory;

    /**
     * The app's database, built on first use and kept.
     */
    public final Provider<AppDatabase> appDatabaseProvider;

    /**
     * The one stopwatch: the timers table, their notifications and the records a stop adds.
     */
    public final Provider<Stopwatch> stopwatchProvider;

    /**
     * The application's scope: work launched in it outlives the screen that started it.
     */
    public final CoroutineScope applicationScope = CoroutineScopeKt.MainScope();

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // The context is read from the module once and kept, so the lazy providers below use it
        // without touching the module again.
        this.contextHolder = new ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        // DoubleCheck builds the database on the first get and returns that same instance on every
        // later get.
        this.appDatabaseProvider = DoubleCheck.provider(() -> AppDatabase.Companion.build(contextHolder.context));
        // Wrapped in DoubleCheck, so every get, and so every backup worker, receives the same
        // backup component and its cached repository.
        this.localBackupComponentProvider = DoubleCheck.provider(() -> new BackupComponentImpl(this));
        // Each get returns a new factory lambda, and each call of that lambda builds a new worker
        // around the shared backup component.
        this.localBackupWorkerFactory = () -> (context, workerParameters) ->
                new LocalBackupWorker(context, workerParameters, localBackupComponentProvider.get());
        // Built on the first get, from the database, the notification service and the day-start
        // dates; later gets return the same stopwatch.
        this.stopwatchProvider = DoubleCheck.provider(() -> {
            AppDatabase db = appDatabaseProvider.get();
            Context context = contextHolder.context;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return new Stopwatch(db.getTimerDao(), new TimerNotifier(context, notificationManager, skillRepository()),
                    new TaggedHolder(new RecordsDao(db.getRecordDao()), skillRepository(), new RecordWriter(db.getStatDao())),
                    new DateProvider(preferencesRepository()));
        });
    }

    public SkillQueries skillRepository() {
        // A new query object on each call, over the database's skill DAO.
        return new SkillQueries(appDatabaseProvider.get().getSkillDao());
    }

    /**
     * The app's dates over its preferences (the day's start time) and the system clock.
     */
    public PreferencesRepository preferencesRepository() {
        // A new repository and store on each call, over the default shared preferences and a clock
        // in the system default zone.
        return new PreferencesRepository(new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(contextHolder.context)),
                Clock.systemDefaultZone());
    }

    /**
     * Builds the stats panels' chart view model over the skills and stats tables.
     */
    public ChartDataFactory chartDataFactory() {
        // Each call of the returned factory builds a new chart view model with a new recent-count
        // query.
        return (criteria, units, goals) -> new StatsChartsViewModel(criteria, units, goals, getRecentCount(), contextHolder.context);
    }

    /**
     * The stats the skills a predicate picks recorded in a range, counted up to today as the
     * day-start setting has it.
     */
    public GetRecentCount getRecentCount() {
        return new GetRecentCount(skillRepository(), appDatabaseProvider.get().getStatDao(), new DateProvider(preferencesRepository()));
    }

    /**
     * The same, under the name the edit screens (SkillGroupFragment) read it.
     */
    public PreferencesRepository formatterConfig() {
        return preferencesRepository();
    }

    /**
     * A new activity-retained component for each activity that outlives its configuration changes.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved-state holder is not kept, so the built component never sees it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build gives a new retained component that points back at this one.
                return new ServiceComponentImpl(AppComponentImpl.this);
            }
        };
    }

    /**
     * No module disables Hilt's fix, so a detached fragment's getContext() returns null.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Wraps the application context so the lambdas above can read it through a final field.
     */
    public static final class ContextHolder {
        public final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }
}
