/*
 * Mutable transform holder: scale and opacity start at 1, index at 0, and values gets the length
 * passed in.
 */
package app.animation;

public final class TransformState {
    public float alpha;
    public int index;
    public float scaleX;
    public float scaleY;

    public final float[] values;

    public TransformState(int i, boolean z) {
        this.values = new float[i];
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 1.0f;
        this.index = 0;
    }
}
