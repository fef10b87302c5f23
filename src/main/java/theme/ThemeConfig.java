/*
 * Reads the Material elevation-overlay settings, the surface colour and the screen density from a
 * context once and keeps them in final fields. An existing instance never sees later theme or
 * configuration changes, so build a new one from the new context instead.
 */
package theme;

import com.google.android.material.resources.MaterialAttributes;

import app.util2.UiHelpers;

import android.content.Context;

/**
 * Snapshot of theme attribute values resolved from a context.
 */
public final class ThemeConfig {

    /**
     * Math.round returns a long, here 5, which the cast narrows to int.
     */
    public static final int DEFAULT_ROUNDED_VALUE = (int) Math.round(5.1000000000000005);

    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int colorSurface;
    public final float density;

    public ThemeConfig(Context context) {
        // Missing attributes fall back to false here and to colour 0 below, which as an ARGB int
        // is fully transparent.
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        int overlayColor = UiHelpers.resolveColorAttr(
                context, com.google.android.material.R.attr.elevationOverlayColor, 0);
        int overlayAccentColor = UiHelpers.resolveColorAttr(
                context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = UiHelpers.resolveColorAttr(
                context, com.google.android.material.R.attr.colorSurface, 0);
        // Density is the display's dots per inch divided by 160, so a 320 dpi screen gives 2.0.
        float density = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = overlayEnabled;
        this.elevationOverlayColor = overlayColor;
        this.elevationOverlayAccentColor = overlayAccentColor;
        this.colorSurface = surfaceColor;
        this.density = density;
    }
}
