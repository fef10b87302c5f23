package navfragment;

import androidx.lifecycle.ViewModel;

/** Stand-in: the fragment navigator's cleared-state view model, built by ContextFunction's R8-merged variant 11. */
public final class NavigatorHelper {
    private NavigatorHelper() {
    }

    public static final class ClearedStateViewModel extends ViewModel {
    }
}
