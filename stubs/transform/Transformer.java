package transform;

import android.graphics.Matrix;

import chart.PointD;
import chart.ViewPortHandler;

/**
 * Stand-in for the chart library's value-to-pixel transformer (MPAndroidChart's Transformer):
 * values map into the content area, then through the viewport's touch matrix.
 */
public final class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPixel = new Matrix();
    private final Matrix combined = new Matrix();
    private final Matrix inverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Maps xMin..xMin+deltaX and yMin..yMin+deltaY onto the content area, y growing upwards. */
    public void prepareMatrix(float xMin, float deltaX, float yMin, float deltaY) {
        float width = viewPortHandler.contentRect.width();
        float height = viewPortHandler.contentRect.height();
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        // A zero deltaX or deltaY makes an infinite scale here, where the library's Transformer
        // replaces an infinite scale with zero.
        valueToPixel.postScale(width / deltaX, -height / deltaY);
        valueToPixel.postTranslate(0.0F, height);
    }

    private Matrix combined() {
        combined.set(valueToPixel);
        combined.postConcat(viewPortHandler.matrix);
        combined.postTranslate(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top);
        return combined;
    }

    public void pointValuesToPixel(float[] points) {
        combined().mapPoints(points);
    }

    public void getValuesByTouchPoint(float x, float y, PointD out) {
        float[] point = {x, y};
        combined().invert(inverse);
        inverse.mapPoints(point);
        out.x = point[0];
        out.y = point[1];
    }
}
