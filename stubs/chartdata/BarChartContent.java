package chartdata;

/**
 * Stand-in for the chart library's bar data (MPAndroidChart's BarData): bars are barWidth wide in
 * x units.
 */
public class BarChartContent extends AxisChartContent {
    public float barWidth = 0.85F;
}
