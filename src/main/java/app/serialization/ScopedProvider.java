package app.serialization;

import javax.inject.Provider;

/**
 * A provider of the view model component, as Dagger's SwitchingProvider: the id picks the binding
 * it builds on each get.
 */
public final class ScopedProvider<T> implements Provider<T> {
    public final AppComponentImpl component;
    public final ViewModelDataHolder holder;
    public final int id;

    public ScopedProvider(ViewModelDataHolder holder, int id) {
        this.component = holder.appComponent;
        this.holder = holder;
        this.id = id;
    }

    // Stub: each id builds its view model once the class builds: 0 addskill.AddSkillViewModel,
    // 1 app.restore.BackupStateViewModel, 2 app.sync2.SkillRecordsViewModel,
    // 3 skillgroup.SkillGroupViewModel, 4 app.skills2.SkillsViewModel, 5 ui.StatisticsViewModel,
    // 6 app.history.HistoryViewModel (its getHistory over the records repository).
    @Override
    public T get() {
        throw new AssertionError(id);
    }
}
