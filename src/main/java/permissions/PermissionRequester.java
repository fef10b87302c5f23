/*
 * Keeps a reference to MainActivity so that permission requests can go through it. The class adds
 * no behaviour of its own.
 */
package permissions;

import com.jalvoto.skillapp.ui.MainActivity;

/**
 * The activity that asks for runtime permissions, such as showing the stopwatch's notification,
 * for the screens that start timers.
 */
public final class PermissionRequester {
    public final MainActivity activity;

    public PermissionRequester(MainActivity activity) {
        this.activity = activity;
    }
}
