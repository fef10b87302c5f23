/*
 * Wraps one Snackbar call; message is a string resource id, and requireView throws
 * IllegalStateException when the fragment has no view.
 */
package app.core2;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message to the user at the bottom of a screen.
 */
public final class MessageHelper {
    public static void showMessage(Fragment fragment, int message) {
        Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_SHORT).show();
    }
}
