package app.serialization;

import addskill.AddSkillViewModel;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.Repositories;
import app.data.dao.RecordsDao;
import app.data.skill.SkillQueries;
import app.groups.GroupRepository;
import app.preferences.PreferencesStore;
import app.skills2.EditingModeState;
import app.skills2.SkillsViewModel;
import app.history.HistoryViewModel;

import androidx.preference.PreferenceManager;

import com.jalvoto.skillapp.data.db.AppDatabase;

import java.time.Clock;

import javax.inject.Provider;

import usecase.GetHistory;

import app.usecase.GetRecentCount;
import app.util.DateProvider;
import services.AppServices;
import ui.StatisticsViewModel;

/**
 * A provider of the view model component, as Dagger's SwitchingProvider: the id picks the binding
 * it builds on each get.
 */
public final class ScopedProvider<T> implements Provider<T> {
    public final ViewModelDataHolder holder;
    public final int id;

    public ScopedProvider(ViewModelDataHolder holder, int id) {
        this.holder = holder;
        this.id = id;
    }

    // Stub: each other id builds its view model once the class builds:
    // 1 app.restore.BackupStateViewModel, 2 app.sync2.SkillRecordsViewModel,
    // 3 skillgroup.SkillGroupViewModel,
    // 6 app.history.HistoryViewModel (its getHistory over the records repository).
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        switch (id) {
            case 0:
                return (T) new AddSkillViewModel(holder.appComponent.skillRepository());
            case 4: {
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                SkillQueries skills = app.skillRepository();
                GroupRepository groups = new GroupRepository(db.getGroupDao());
                PreferencesStore preferences = new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app.contextHolder.context));
                return (T) new SkillsViewModel(new Repositories(skills, groups), skills, new CardBinding(skills, groups),
                        new PreferencesRepository(preferences, Clock.systemDefaultZone()), new EditingModeState(), app.applicationScope,
                        app.stopwatchProvider.get());
            }
            case 5: {
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                PreferencesStore preferences = new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app.contextHolder.context));
                AppServices services = new AppServices(new PreferencesRepository(preferences, Clock.systemDefaultZone()),
                        new GetRecentCount(app.skillRepository(), db.getStatDao(), new DateProvider()));
                return (T) new StatisticsViewModel(db, services, app.chartDataFactory());
            }
            case 6: {
                HistoryViewModel viewModel = new HistoryViewModel();
                viewModel.getHistory = new GetHistory(new RecordsDao(holder.appComponent.appDatabaseProvider.get().getRecordDao()));
                return (T) viewModel;
            }
            default:
                throw new AssertionError(id);
        }
    }
}
