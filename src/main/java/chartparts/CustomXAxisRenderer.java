/*
 * Draws x-axis labels line by line so multi-line labels fit under the axis.
 */
package chartparts;

import android.graphics.Canvas;

import app.chart.axis.XAxisRenderer;

import chart.PooledPoint;
import chart.Utils;
import chart.ViewPortHandler;
import chart.axis.XAxis;

import transform.Transformer;

/**
 * X axis renderer whose labels may span several lines ("12\nMar"): each line is drawn below the
 * one before.
 */
public final class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void drawLabel(Canvas canvas, String formattedLabel, float x, float y, PooledPoint pooledPoint) {
        String[] lines = formattedLabel.split("\n");
        // Example: "12\nMar" at y 100 with a font spacing of 30 draws "12" at 100 and "Mar" at
        // 130. A label without a newline is drawn once at y.
        float lineHeight = labelPaint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            Utils.drawXAxisValue(canvas, lines[i], x, y + i * lineHeight, labelPaint, pooledPoint);
        }
    }
}
