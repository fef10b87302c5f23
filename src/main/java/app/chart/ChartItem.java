package app.chart;

/**
 * An item of the history list (its HistoryUiModel): a record (RecordData) or the date that heads
 * a day's records (Separator).
 */
public abstract class ChartItem {
}
