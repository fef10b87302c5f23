/*
 * Builds Material container transforms for fragment shared-element transitions, timed by
 * resources.
 */
package app.util;

import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialContainerTransform;

/**
 * The shared-element transitions between the skills list and the skill and group screens.
 */
public final class TransitionUtils {
    /**
     * Static helpers only; the private constructor keeps the class from being instantiated
     * elsewhere.
     */
    private TransitionUtils() {
    }

    /** A container transform lasting the integer resource durationRes, in milliseconds. */
    public static Object inflate(Fragment fragment, int durationRes) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setDuration(fragment.getResources().getInteger(durationRes));
        // Returned as Object, the type fragment transition setters accept.
        return transform;
    }
}
