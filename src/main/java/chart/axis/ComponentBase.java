/*
 * Base for chart components, holding the enabled flag, x and y offsets, typeface, text size in
 * pixels and text colour.
 */
package chart.axis;

import chart.Utils;

import android.graphics.Typeface;

public abstract class ComponentBase
{
    public boolean enabled = true;
    public float xOffset = 5.0F;
    public float yOffset = 5.0F;
    public Typeface typeface = null;
    public float textSize = Utils.convertDpToPixel(10.0F);
    public int textColor = -16777216;

    // The size is kept between 6 and 24 dp.
    public final void setTextSize(float dp)
    {
        // Example: 30 becomes 24 and 4 becomes 6 before conversion; the stored size is in pixels.
        if (dp > 24.0F) {
            dp = 24.0F;
        }
        textSize = Utils.convertDpToPixel(dp < 6.0F ? 6.0F : dp);
    }
}
