/*
 * A singleton: use INSTANCE, which toString names as the fixed text Loading.
 */
package app.chart;

/**
 * The outcome of a load still under way: what a screen shows before the first value.
 */
public final class Loading extends Result {
    public static final Loading INSTANCE = new Loading();

    @Override
    public final String toString() {
        return "Loading";
    }
}
