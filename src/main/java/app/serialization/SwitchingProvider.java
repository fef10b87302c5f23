/*
 * Wraps an activity as a Provider whose get looks up android.R.id.content on every call and caches
 * nothing, so each caller sees the view present at that moment.
 */
package app.serialization;

import android.app.Activity;

import javax.inject.Provider;

/**
 * Provides the activity's content view, read each time it is asked for.
 */
public final class SwitchingProvider implements Provider<Object> {
    public final Activity activity;

    public SwitchingProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return activity.findViewById(android.R.id.content);
    }
}
