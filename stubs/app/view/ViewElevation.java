package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Stand-in: androidx.core's ViewCompat elevation under the name the app calls it by; hands on to it. */
public final class ViewElevation {
    private ViewElevation() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
