/*
 * Adapts the chart library's selection callbacks to a CallbackDispatcher.
 */
package chart.listener;

import app.dispatch.CallbackDispatcher;

import data.Entry;

import highlight.Highlight;

import listener.OnChartValueSelectedListener;

/**
 * Tells a chart binding that the chart's selection changed, so it reads the new highlight back
 * into its view model; kind is the merged lambda's id.
 */
public final class ChartSelectionListener implements OnChartValueSelectedListener {
    public final int kind;
    public final CallbackDispatcher onChanged;

    public ChartSelectionListener(int kind, CallbackDispatcher onChanged) {
        this.kind = kind;
        this.onChanged = onChanged;
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        // Selecting and clearing both call the same dispatcher; the entry and highlight are not
        // passed on.
        onChanged.onChange();
    }

    @Override
    public final void onNothingSelected() {
        onChanged.onChange();
    }
}
