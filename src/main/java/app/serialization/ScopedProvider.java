package app.serialization;

import addskill.AddSkillViewModel;

import app.data.dao.RecordsDao;
import app.history.HistoryViewModel;

import javax.inject.Provider;

import usecase.GetHistory;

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
    // 3 skillgroup.SkillGroupViewModel, 4 app.skills2.SkillsViewModel, 5 ui.StatisticsViewModel,
    // 6 app.history.HistoryViewModel (its getHistory over the records repository).
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        switch (id) {
            case 0:
                return (T) new AddSkillViewModel(holder.appComponent.skillRepository());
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
