package chartdata;

/**
 * Stand-in for the chart library's data of charts with axes (MPAndroidChart's
 * BarLineScatterCandleBubbleData).
 */
public abstract class AxisChartContent extends ChartContent {
}
