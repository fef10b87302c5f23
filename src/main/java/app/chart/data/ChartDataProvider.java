/*
 * Supplies chart content, a maximum highlight distance and a maximum visible count.
 */
package app.chart.data;

import chartdata.ChartContent;

public interface ChartDataProvider {
    ChartContent getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
