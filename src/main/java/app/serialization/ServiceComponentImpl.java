/*
 * Builds the Hilt components that hang below the retained component of one activity, and keeps the
 * application component and a retained lifecycle for them. Each builder it returns is an anonymous
 * class that stores the value the caller gives it. On build, the builder creates a new component
 * from that value plus this component and the application component, so every activity component
 * and view model component made here shares both parents. A value the caller never sets reaches
 * the new component as null, because the builder's field keeps its default.
 */
package app.serialization;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component, as Dagger would generate it: it lives in the activity's
 * view model store, so one instance serves an activity across configuration changes. It builds
 * the activity components and the components of the activity's view models.
 */
public final class ServiceComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Passed on to every component built here, so they all reach the same application-wide
     * bindings.
     */
    public final AppComponentImpl appComponent;

    /**
     * Hilt dispatches onCleared to it when the retaining view model is cleared.
     */
    public final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    public ServiceComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder, so builders share no state. Calling build more than
        // once gives a new ActivityComponentImpl each time.
        return new ActivityComponentBuilder() {
            Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // ServiceComponentImpl.this names this retained component as the parent, not the
                // anonymous builder.
                return new ActivityComponentImpl(appComponent, ServiceComponentImpl.this, activity);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same object on every call, so every observer registered through it is
        // notified on the same clear.
        return retainedLifecycle;
    }

    /**
     * Hilt's view model factory builds one view model component per view model with this, from
     * the view model's saved state handle.
     */
    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build makes a new ViewModelDataHolder, so each view model gets its own set
                // of providers.
                return new ViewModelDataHolder(appComponent, ServiceComponentImpl.this, savedStateHandle);
            }
        };
    }
}
