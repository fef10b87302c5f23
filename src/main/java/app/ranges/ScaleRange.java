/*
 * Holds a minimum and a maximum zoom factor, set once; the constructor does not compare the two.
 */
package app.ranges;

/**
 * The bounds of the bar chart's horizontal zoom.
 */
public final class ScaleRange {
    public final float minScale;
    public final float maxScale;

    public ScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }
}
