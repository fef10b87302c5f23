package components;

import chart.axis.ComponentBase;

/**
 * Stand-in for the chart library's legend (MPAndroidChart's Legend): one row per slice, a colour
 * square and its label. The alignment values are kept as set; the stand-in draws the legend at the
 * top right.
 */
public final class Legend extends ComponentBase {
    public int mVerticalAlignment;
    public int mOrientation;
    public int mHorizontalAlignment;
}
