package app.chart;

/**
 * A row of the records list: a record, or the separator that starts a day with its total.
 */
public abstract class ChartItem {
}
