/*
 * Data holder for a limit line's label and its text alignment.
 */
package chart.axis;

import android.graphics.Paint;

public final class LimitLine extends ComponentBase
{
    public String label;
    public Paint.Align textAlign;

}
