package chart.model;

import data.Entry;

/**
 * Stand-in for the chart library's bar value (MPAndroidChart's BarEntry): a bar at x, y high.
 */
public class BarPoint extends Entry {
    public BarPoint(float x, float y) {
        super(x, y);
    }

    @Override
    public boolean equals(Object other) {
        // The library's entries keep identity equality; this compares values.
        return other instanceof BarPoint && ((BarPoint) other).x == x && ((BarPoint) other).y == y;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "BarEntry(x=" + x + ", y=" + y + ")";
    }
}
