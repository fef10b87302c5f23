/*
 * Static one-line bridges to Android 10 (API 29) platform calls: setters on WindowInsets.Builder,
 * turning off status bar contrast enforcement, reading the accessibility timeout and saving
 * attribute data for a CoordinatorLayout. Callers should reach them only on API 29 or later, since
 * each calls a method added at that level.
 */
package compat.insets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class WindowCompatHelper {

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        // The builder starts from the given insets' values, so only the types set afterwards
        // change.
        return new WindowInsets.Builder(windowInsets);
    }

    public static int recommendedTimeoutMillis(
            AccessibilityManager accessibilityManager, int uiContentFlags) {
        // Passing 0 as the original timeout means the result is the user's preferred timeout for
        // the given content flags, or 0 when there is no such preference.
        return accessibilityManager.getRecommendedTimeoutMillis(0, uiContentFlags);
    }

    public static void saveStyleableAttributeData(
            CoordinatorLayout coordinatorLayout, Context context, int[] attrs,
            AttributeSet attributeSet, TypedArray typedArray) {
        // Records how attributes were resolved, with coordinatorLayoutStyle as the default style
        // attribute and no default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle, 0);
    }
}
