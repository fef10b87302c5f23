/*
 * Narrows the inherited data getter so callers receive axis chart content.
 */
package app.chart.data;

import chartdata.AxisChartContent;

public interface CombinedDataProvider extends ChartDataProvider {
    AxisChartContent getData();
}
