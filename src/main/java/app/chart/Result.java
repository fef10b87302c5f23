package app.chart;

/**
 * The outcome of a load, as a screen shows it.
 */
public abstract class Result {
}
