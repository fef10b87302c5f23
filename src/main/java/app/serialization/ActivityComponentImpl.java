/*
 * Wires one activity's graph. The constructor builds the activity's snackbar helper and
 * preferences store once, and its providers hand out those same objects for the activity's life.
 * Fragment components built here share this component and the app component. View model factories
 * go through the retained component's builder, so view models outlive configuration changes while
 * the snackbar helper does not.
 */
package app.serialization;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import androidx.preference.PreferenceManager;

import app.core2.TaggedHolder;
import app.data.dao.RecordsDao;
import app.store.RecordWriter;
import androidx.fragment.app.FragmentActivity;
import com.jalvoto.skillapp.data.db.AppDatabase;
import editing.RecordEditor;
import app.sync.RecordDeleter;
import app.preferences.PreferencesStore;
import app.util.SnackbarHelper;
import holder.ValueHolder;

/**
 * The component of one activity, as Dagger would generate it: it builds the components of the
 * activity's fragments and the factory of the view models they ask for.
 */public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
    public final AppComponentImpl appComponent;
    public final ServiceComponentImpl retainedComponent;
    public final Activity activity;

    // The snackbar helper shows on the activity's content view; it has no record editor here.
    public final Provider<SnackbarHelper> snackbarHelperProvider;

    // The app's preferences, as the skill detail screen reads them.
    public final Provider<PreferencesStore> appSettingsProvider;

    public ActivityComponentImpl(AppComponentImpl appComponent, ServiceComponentImpl retainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
        // The snackbar's action edits the added record in a picker: the old one is deleted and the
        // edited one added as the stopwatch adds its records.
        AppDatabase db = appComponent.appDatabaseProvider.get();
        RecordsDao records = new RecordsDao(db.getRecordDao());
        RecordEditor recordEditor = new RecordEditor(((FragmentActivity) activity).getSupportFragmentManager(),
                new TaggedHolder(records, new RecordDeleter(db.getRecordDao()),
                        new TaggedHolder(records, appComponent.skillRepository(), new RecordWriter(db.getStatDao()))),
                appComponent.applicationScope);
        SnackbarHelper snackbarHelper = new SnackbarHelper(new TaggedHolder(new ValueHolder(new SwitchingProvider(activity)),
                new ValueHolder(activity), recordEditor, 0));
        // Both providers return the instance built above, so every request within this activity
        // gets the same helper and the same store.
        this.snackbarHelperProvider = () -> snackbarHelper;
        PreferencesStore appSettings = new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(activity));
        this.appSettingsProvider = () -> appSettings;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build makes a new fragment component that reads its shared objects through
                // this activity component.
                return new FragmentComponentImpl(appComponent, ActivityComponentImpl.this);
            }
        };
    }

    /**
     * View models of the classes ViewModelDataHolder maps are built by Hilt's factory from a new
     * view model component; any other class goes to the owner's default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory is made on each call; the keys say which classes Hilt builds, and the
        // retained component's builder makes the component those view models come from.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModelDataHolder.viewModelKeys(), retainedComponent.viewModelComponentBuilder());
    }
}
