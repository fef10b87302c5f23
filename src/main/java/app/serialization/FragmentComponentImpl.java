/*
 * Serves one fragment: this one class implements every Hilt fragment injector interface, so any
 * fragment can cast it to its own injector. It reads shared objects through the activity and app
 * components it was built with. It hands view model creation to the activity component, so
 * fragments and their activity use the same factory setup.
 */
package app.serialization;

import addskill.AddSkillFragmentInjector;

import app.history.HistoryFragmentInjector;
import app.picker.DurationPickerInjector;
import app.restore.RestoreBackupFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import hilt.SettingsFragmentComponent;

import javax.inject.Provider;

import skillgroup.SkillGroupFragmentInjector;

import skillrecords.SkillDetailFragmentInjector;

import ui.StatisticsFragmentInjector;

import com.jalvoto.skillapp.ui.MainActivity;
import permissions.PermissionRequester;

/**
 * The component of one fragment, as Dagger would generate it. Each Hilt fragment casts it to its
 * injector on attach and reads what it needs from it.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, AddSkillFragmentInjector, DurationPickerInjector, HistoryFragmentInjector,
        RestoreBackupFragmentInjector, SettingsFragmentComponent, SkillDetailFragmentInjector,
        SkillGroupFragmentInjector, StatisticsFragmentInjector {
    public final AppComponentImpl appComponent;
    public final ActivityComponentImpl activityComponentImpl;

    // The restore screen's factory of its rows.
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public FragmentComponentImpl(AppComponentImpl appComponent, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
        // Each get builds a new row factory over the app component.
        this.viewModelFactoryProvider = () -> new ViewModelFactory(appComponent);
    }

    /**
     * Asks for permissions over the fragment's activity.
     */
    public PermissionRequester createPresenter() {
        // The fragment's activity must be MainActivity, or this cast throws; a new requester is
        // made on each call.
        return new PermissionRequester((MainActivity) activityComponentImpl.activity);
    }

    /**
     * The permission requester under the name the edit screens (SkillGroupFragment) read it.
     */
    public PermissionRequester editorHelper() {
        return createPresenter();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, so view models a fragment asks for come from the
        // same keys and retained component as the activity's.
        return activityComponentImpl.getHiltInternalFactoryFactory();
    }
}
