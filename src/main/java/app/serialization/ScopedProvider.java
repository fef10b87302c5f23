/*
 * Builds view models by number: each get switches on the id fixed at construction and returns a
 * new object, reading the singleton component and saved-state handle from the holder. Objects the
 * singleton keeps, such as the database, stopwatch and application scope, are shared across view
 * models, while repositories and query helpers are made fresh for each one. Some view models get
 * fields assigned after construction, so those assignments must stay before the return.
 */
package app.serialization;

import addskill.AddSkillViewModel;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.Repositories;
import app.data.dao.RecordsDao;
import app.data.skill.SkillQueries;
import app.groups.GroupRepository;
import app.skills2.EditingModeState;
import app.skills2.SkillsViewModel;
import app.history.HistoryViewModel;
import skillgroup.SkillGroupViewModel;
import app.core2.TaggedHolder;
import app.store.RecordWriter;
import app.sync2.SkillDetailFragmentArgs;
import app.sync2.SkillRecordsViewModel;
import app.restore.BackupStateViewModel;
import app.restore.RestoreBackupFragmentArgs;


import com.jalvoto.skillapp.data.db.AppDatabase;
import com.jalvoto.skillapp.data.di.BackupBackend;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import n2.BackupComponent;

import usecase.GetHistory;

import services.AppServices;
import ui.StatisticsViewModel;

/**
 * A provider of the view model component, as Dagger's SwitchingProvider: the id picks the binding
 * it builds on each get.
 */
public final class ScopedProvider<T> implements Provider<T> {
    public final ViewModelDataHolder holder;
    public final int id;
    // The singleton component, as the assisted factories read it.
    public final AppComponentImpl component;

    public ScopedProvider(ViewModelDataHolder holder, int id) {
        this.holder = holder;
        // The holder's app component is read once, at construction, and kept in this field.
        this.component = holder.appComponent;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        switch (id) {
            case 0:
                return (T) new AddSkillViewModel(holder.appComponent.skillRepository());
            case 1: {
                // The restore screen's backend comes in its navigation argument "backupBackend".
                Map<BackupBackend, BackupComponent> backends = Collections.singletonMap(BackupBackend.Local,
                        holder.appComponent.localBackupComponentProvider.get());
                // The map holds just the Local backend, so a navigation argument naming any other
                // backend has no entry in it; a missing argument reaches the args as null.
                return (T) new BackupStateViewModel(backends,
                        new RestoreBackupFragmentArgs((BackupBackend) holder.savedStateHandle.get("backupBackend")));
            }
            case 2: {
                // The skill's records screen: its skill id comes from the navigation arguments.
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                SkillQueries skills = app.skillRepository();
                RecordsDao records = new RecordsDao(db.getRecordDao());
                // One records wrapper serves both the tagged holder and the view model's last
                // argument, and one skill query object serves the holder, the card binding and the
                // view model.
                SkillRecordsViewModel viewModel = new SkillRecordsViewModel(new TaggedHolder(records, skills, new RecordWriter(db.getStatDao())),
                        new CardBinding(skills, new GroupRepository(db.getGroupDao())), app.applicationScope, app.stopwatchProvider.get(),
                        app.preferencesRepository(),
                        new SkillDetailFragmentArgs((Integer) holder.savedStateHandle.get("skillId")), skills, records);
                // These two are fields set after construction, so they are not yet set while the
                // constructor runs.
                viewModel.getRecentCount = app.getRecentCount();
                viewModel.chartDataFactory = app.chartDataFactory();
                return (T) viewModel;
            }
            case 3: {
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                // The whole saved-state handle is passed through, so this view model reads its own
                // navigation arguments.
                SkillGroupViewModel viewModel = new SkillGroupViewModel(app.stopwatchProvider.get(),
                        new GroupRepository(db.getGroupDao()), holder.savedStateHandle);
                viewModel.getRecentCount = app.getRecentCount();
                viewModel.chartDataFactory = app.chartDataFactory();
                return (T) viewModel;
            }
            case 4: {
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                SkillQueries skills = app.skillRepository();
                GroupRepository groups = new GroupRepository(db.getGroupDao());
                // One skill query and one group repository are shared by all the helpers built
                // here; the editing mode state is new for each view model.
                return (T) new SkillsViewModel(new Repositories(skills, groups), skills, new CardBinding(skills, groups),
                        new PreferencesRepository(skills, groups), new EditingModeState(), app.applicationScope,
                        app.stopwatchProvider.get());
            }
            case 5: {
                AppComponentImpl app = holder.appComponent;
                AppDatabase db = app.appDatabaseProvider.get();
                // The services object and the chart factory each carry their own new preference
                // and recent-count objects.
                AppServices services = new AppServices(app.preferencesRepository(),
                        app.getRecentCount());
                return (T) new StatisticsViewModel(db, services, app.chartDataFactory());
            }
            case 6: {
                HistoryViewModel viewModel = new HistoryViewModel();
                // The history query is set as a field after the no-argument constructor has run,
                // so it is absent until this line.
                viewModel.getHistory = new GetHistory(new RecordsDao(holder.appComponent.appDatabaseProvider.get().getRecordDao()));
                return (T) viewModel;
            }
            case 7:
                // The assisted factory of backupui.SharedStorageViewModel.
                return (T) new ScopeHolder(this);
            default:
                // Any id outside 0 to 7 has no binding here.
                throw new AssertionError(id);
        }
    }
}
