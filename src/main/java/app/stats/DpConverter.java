/*
 * Converts a dp length to whole pixels for a given context's screen density.
 */
package app.stats;

import android.util.DisplayMetrics;

import android.content.Context;

import ui.DisplayUtils;

public final class DpConverter {
    public final float dp;

    public DpConverter(float f) {
        this.dp = f;
    }

    public final int toPixels(Context context) {
        // The scale is densityDpi / 160, so at 480 dpi, 2 dp gives 6 px.
        return DisplayUtils.roundToInt(((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT) * dp);
    }
}
