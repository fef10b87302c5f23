package components;

import chart.axis.ComponentBase;

/**
 * Stand-in for the chart library's legend (MPAndroidChart's Legend): a colour square and a label
 * per slice. The alignments and the orientation hold the library's enum ordinals plus one, as R8
 * unboxes enums (YAxisRenderer reads position 1 as the left axis): ThePieChart's
 * 3, 1 and 2 are bottom, horizontal and centre, where PieChart draws it.
 */
public final class Legend extends ComponentBase {
    /**
     * PieChart never reads these three fields and always draws the legend in centred rows below
     * the circle, while MPAndroidChart places it by them.
     */
    public int mVerticalAlignment;
    public int mOrientation;
    public int mHorizontalAlignment;
}
