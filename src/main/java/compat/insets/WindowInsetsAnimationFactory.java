/*
 * Static wrappers over Android 11 (API 30) inset-animation and insets-controller calls. They
 * create animation bounds and animations, set insets per type mask and switch system bar
 * appearance bits.
 */
package compat.insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationFactory {

    public static WindowInsetsAnimation.Bounds newBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noop(){ };

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightStatusBarsAppearance(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance takes the value and then a mask, so (8, 8) sets only bit 8 and
        // the other appearance bits keep their state.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBarsAppearance(WindowInsetsController windowInsetsController) {
        // The same mask with value 0 clears bit 8, which undoes setLightStatusBarsAppearance.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
