package chart.axis;

/**
 * X axis adding minimum and maximum label counts to shared settings.
 */
public final class XAxis extends AxisBase
{
    public int maxLabels;
    public int minLabels;
    // Where the labels go; 2 puts them below the chart.
    public int position;
}
