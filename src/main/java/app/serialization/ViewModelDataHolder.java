/*
 * Maps view model classes to the providers that create them, within the scope of one view model.
 * Each ScopedProvider receives this holder and its own index from 0 to 7, so the index is the only
 * thing that tells them apart. The three map methods wrap class names in LazyClassKeyMap.
 * viewModelKeys names all eight view models, getHiltViewModelMap holds the seven built through
 * plain providers, and getHiltViewModelAssistedMap holds the one built through an assisted
 * factory.
 */
package app.serialization;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The component of one view model, as Dagger would generate it: Hilt's view model factory builds
 * one from the view model's saved state handle and takes the view model from its providers,
 * keyed by the view model's class name.
 */
public final class ViewModelDataHolder implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final AppComponentImpl appComponent;
    public final ServiceComponentImpl retainedComponent;
    public final SavedStateHandle savedStateHandle;

    /**
     * Every provider gets the same holder, so the index alone decides which view model it serves.
     */
    public final ScopedProvider<ViewModel> addSkillProvider = new ScopedProvider<>(this, 0);
    public final ScopedProvider<ViewModel> restoreProvider = new ScopedProvider<>(this, 1);
    public final ScopedProvider<ViewModel> skillRecordsProvider = new ScopedProvider<>(this, 2);
    public final ScopedProvider<ViewModel> skillGroupProvider = new ScopedProvider<>(this, 3);
    public final ScopedProvider<ViewModel> skillsProvider = new ScopedProvider<>(this, 4);
    public final ScopedProvider<ViewModel> statisticsProvider = new ScopedProvider<>(this, 5);
    public final ScopedProvider<ViewModel> historyProvider = new ScopedProvider<>(this, 6);
    // Made after appComponent is set: its assisted factory reads the component from it.
    public final ScopedProvider<ScopeHolder> backupUiProvider;

    public ViewModelDataHolder(AppComponentImpl appComponent, ServiceComponentImpl retainedComponent, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
        // Index 7 comes after the seven view model providers.
        this.backupUiProvider = new ScopedProvider<>(this, 7);
    }

    /**
     * The view models Hilt builds; a class is only loaded when a lookup compares its name.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        // Every value is true, so the map serves as a set of keys. The keys are fully qualified
        // class names, which a lookup by Class compares against the class's name.
        return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(7)
                .put("addskill.AddSkillViewModel", true)
                .put("app.restore.BackupStateViewModel", true)
                .put("backupui.SharedStorageViewModel", true)
                .put("app.sync2.SkillRecordsViewModel", true)
                .put("skillgroup.SkillGroupViewModel", true)
                .put("app.skills2.SkillsViewModel", true)
                .put("ui.StatisticsViewModel", true)
                .put("app.history.HistoryViewModel", true)
                .build());
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Each call builds a new map around the same provider fields, so providers from repeated
        // calls share their state.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(7)
                .put("addskill.AddSkillViewModel", addSkillProvider)
                .put("app.restore.BackupStateViewModel", restoreProvider)
                .put("app.sync2.SkillRecordsViewModel", skillRecordsProvider)
                .put("skillgroup.SkillGroupViewModel", skillGroupProvider)
                .put("app.skills2.SkillsViewModel", skillsProvider)
                .put("ui.StatisticsViewModel", statisticsProvider)
                .put("app.history.HistoryViewModel", historyProvider)
                .build());
    }

    /**
     * The view models built through an assisted factory: backupui.SharedStorageViewModel, from
     * its backup screen's component.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // get() runs each time this method is called, and the map holds its result rather than the
        // provider itself.
        return LazyClassKeyMap.of(Collections.singletonMap("backupui.SharedStorageViewModel", backupUiProvider.get()));
    }
}
