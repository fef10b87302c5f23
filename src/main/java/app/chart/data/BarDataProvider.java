/*
 * Exposes bar chart content in addition to the combined provider's axis data.
 */
package app.chart.data;

import chartdata.BarChartContent;

public interface BarDataProvider extends CombinedDataProvider {
    BarChartContent getBarData();
}
