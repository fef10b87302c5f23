package chart;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Stand-in for the chart library's viewport (MPAndroidChart's ViewPortHandler): the content area
 * and the touch matrix that zooms and scrolls it horizontally. minScaleX and maxScaleX bound the
 * horizontal zoom.
 */
public final class ViewPortHandler {
    public final RectF contentRect = new RectF();
    public final Matrix matrix = new Matrix();
    public float scaleX = 1.0F;
    public float transX;
    public float minScaleX = 1.0F;
    public float maxScaleX = Float.MAX_VALUE;
    private final float[] values = new float[9];

    /** Keeps the zoom inside its bounds and the content inside the view; height never zooms. */
    public void constrainMatrix(Matrix touch, RectF content) {
        touch.getValues(values);
        float scale = Math.min(Math.max(values[Matrix.MSCALE_X], minScaleX), maxScaleX);
        // The library also shifts these limits by its drag offsets, which let content scroll past
        // the edges.
        float maxTrans = content.width() * (scale - 1.0F);
        float trans = Math.min(Math.max(values[Matrix.MTRANS_X], -maxTrans), 0.0F);
        values[Matrix.MSCALE_X] = scale;
        values[Matrix.MTRANS_X] = trans;
        values[Matrix.MSCALE_Y] = 1.0F;
        values[Matrix.MTRANS_Y] = 0.0F;
        touch.setValues(values);
        scaleX = scale;
        transX = trans;
    }

    public boolean isAtLeftEdge(float x) {
        return contentRect.left <= x + 1.0F;
    }

    public boolean isAtRightEdge(float x) {
        return contentRect.right >= ((int) (x * 100.0F)) / 100.0F - 1.0F;
    }
}
