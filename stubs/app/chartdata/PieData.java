package app.chartdata;

import chartdata.ChartContent;

/**
 * Stand-in for the chart library's pie data (MPAndroidChart's PieData): one data set of slices.
 */
public final class PieData extends ChartContent {
}
