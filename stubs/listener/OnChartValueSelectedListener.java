package listener;

import data.Entry;
import highlight.Highlight;

/**
 * Stand-in for the chart library's selection callback (MPAndroidChart's
 * OnChartValueSelectedListener).
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, Highlight highlight);

    void onNothingSelected();
}
