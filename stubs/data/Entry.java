package data;

/**
 * Stand-in for the chart library's data point (MPAndroidChart's Entry): an x and a y value.
 */
public class Entry {
    public float x;
    public float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
