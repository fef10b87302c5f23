package chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the chart library's drawing helpers (MPAndroidChart's Utils): dp to pixels, text
 * measuring and x-axis label drawing.
 */
public final class Utils {
    private static final Rect bounds = new Rect();

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // The library returns dp unchanged before Utils.init; this always converts.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Width and height of text, in a pooled point the caller recycles. */
    public static PointF2 getTextSize(Paint paint, String text) {
        PointF2 size = PointF2.POOL.get();
        paint.getTextBounds(text, 0, text.length(), bounds);
        size.x = bounds.width();
        size.y = bounds.height();
        return size;
    }

    public static int calcTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** Draws a label centred on x with its top at y. */
    public static void drawXAxisValue(Canvas canvas, String text, float x, float y, Paint paint, PooledPoint anchor) {
        // Ignores the anchor, which the library aligns labels by.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, x, y - metrics.ascent, paint);
    }
}
