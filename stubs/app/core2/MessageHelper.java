package app.core2;

import androidx.fragment.app.Fragment;

/**
 * Stand-in: the screens' message helper (not in the build yet), as app.stats.CallbackFunction's
 * kind 2, which no job reaches, calls it.
 */
public final class MessageHelper {
    public static void showMessage(Fragment fragment, int message) {
        throw new UnsupportedOperationException();
    }
}
