/*
 * Lays out and draws the horizontal chart axis. computeAxis picks the value range, taken from the
 * viewport edges when zoomed, and passes it to computeSize, which measures the longest label and
 * stores a rounded label height in maxLabels. drawLabels and drawGridLines copy axis entry values
 * into float pairs, convert them in place with transformer.pointValuesToPixel, and draw at the
 * resulting x pixels. The paths, rects and arrays held in fields are reused on every call.
 */
package app.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import chart.PointD;
import chart.PointF2;
import chart.PooledPoint;
import chart.Utils;
import chart.ViewPortHandler;

import chart.axis.AxisBase;
import chart.axis.XAxis;

import transform.Transformer;

public class XAxisRenderer extends AxisRenderer {

    public final XAxis axis;

    public final Path gridPath = new Path();
    /**
     * Resized by drawGridLines whenever labelCount changes, so it holds two floats per label after
     * the first grid draw.
     */
    public float[] gridPositions = new float[2];
    public final RectF clipRect = new RectF();

    public final float[] labelPositions = new float[2];
    public final RectF tempRect = new RectF();
    public final float[] tempPositions = new float[4];
    public final Path tempPath = new Path();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);

        this.axis = xAxis;

        // Label defaults; computeSize replaces the typeface and text size with the axis's own
        // before measuring.
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(Utils.convertDpToPixel(10f));

    }

    @Override
    public final void computeAxis(float min, float max) {
        ViewPortHandler handler = (ViewPortHandler) viewPortHandler;
        // use the visible value range unless the chart is fully zoomed out
        if (handler.contentRect.width() > 10f &&
                !(!(handler.scaleX > handler.minScaleX) && !(handler.minScaleX > 1))) {

            // Reached when the content is wider than 10 px and either scaleX > minScaleX or
            // minScaleX > 1; scaleX 2 with minScaleX 1 enters here, while scaleX 1 with minScaleX
            // 1 keeps the passed min and max.
            RectF bounds = handler.contentRect;
            float left = bounds.left;
            float top = bounds.top;
            Transformer trans = transformer;
            // Pooled points are zeroed before use and recycled below; the content's top-left pixel
            // maps to min and its top-right pixel to max.
            PointD p1 = (PointD) PointD.POOL.get();
            p1.x = 0.0;
            p1.y = 0.0;
            trans.getValuesByTouchPoint(left, top, p1);

            RectF bounds2 = handler.contentRect;
            float right = bounds2.right;
            float top2 = bounds2.top;
            PointD p2 = (PointD) PointD.POOL.get();
            p2.x = 0.0;
            p2.y = 0.0;
            trans.getValuesByTouchPoint(right, top2, p2);

            // Only the x value of each point is used; the y values are discarded.
            min = (float) p1.x;
            max = (float) p2.x;

            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        computeSize(min, max);
    }

    @Override
    public final void computeSize(float min, float max) {
        super.computeSize(min, max);

        XAxis xAxis = axis;
        String longest = xAxis.getLongestLabel();

        Paint paint = labelPaint;
        paint.setTypeface(xAxis.typeface);
        paint.setTextSize(xAxis.textSize);

        PointF2 labelSize = Utils.getTextSize(paint, longest);

        float labelWidth = labelSize.x;
        // The height comes from the single character Q, so it does not vary with the label text.
        float labelHeight = Utils.calcTextHeight(paint, "Q");

        // bounding box of the label rotated by 0 degrees
        double angle = 0.0F;
        // With angle 0, sin is 0 and cos is 1, so the rotated box equals the measured one: a 40 by
        // 12 px label stays 40 by 12.
        float rotatedWidth = Math.abs((float) Math.sin(angle) * labelHeight) + Math.abs((float) Math.cos(angle) * labelWidth);
        float rotatedHeight = Math.abs((float) Math.cos(angle) * labelHeight) + Math.abs((float) Math.sin(angle) * labelWidth);

        PointF2 labelRotatedSize = (PointF2) PointF2.POOL.get();
        labelRotatedSize.x = rotatedWidth;
        labelRotatedSize.y = rotatedHeight;

        Math.round(labelWidth);
        Math.round(labelHeight);
        Math.round(labelRotatedSize.x);
        // maxLabels receives the rounded rotated height; for example, 12.6 px becomes 13.
        xAxis.maxLabels = Math.round(labelRotatedSize.y);

        // Both points go back to the pool only after their values have been read.
        PointF2.POOL.recycle(labelRotatedSize);
        PointF2.POOL.recycle(labelSize);
    }

    public void drawLabel(Canvas canvas, String formattedLabel, float x, float y, PooledPoint pooledPoint) {
        // Overridable; drawLabels calls it once for each label that passes the edge checks.
        Utils.drawXAxisValue(canvas, formattedLabel, x, y, labelPaint, pooledPoint);
    }

    public final void drawLabels(Canvas canvas, float y, PooledPoint anchor) {

        final AxisBase base = axis;

        // pre allocate to save performance (dont allocate in loop)
        float[] position = new float[base.labelCount * 2];

        // Only even slots receive entry values; odd slots stay 0, since labels use only the pixel
        // x.
        for (int i = 0; i < position.length; i += 2) {
            position[i] = base.entries[i / 2];
        }

        // Converts every pair in place, so position holds pixels from here on, not values.
        transformer.pointValuesToPixel(position);

        ViewPortHandler handler = (ViewPortHandler) viewPortHandler;

        for (int i = 0; i < position.length; i += 2) {

            float x = position[i];

            // A label is formatted and drawn only when both viewport edge checks return true for
            // its x.
            if (handler.isAtLeftEdge(x) && handler.isAtRightEdge(x)) {
                final String label = base.getFormatter().format(base.entries[i / 2]);
                drawLabel(canvas, label, x, y, anchor);
            }
        }
    }

    public final void drawGridLines(Canvas canvas) {

        if (!axis.drawGridLines || !axis.enabled) return;

        // save the canvas state for later restoration
        int clipRestoreCount = canvas.save();

        ViewPortHandler handler = (ViewPortHandler) viewPortHandler;

        clipRect.set(handler.contentRect);
        // The negative inset widens the clip by the grid line width on the left and right, so a
        // line on either edge keeps its full stroke.
        clipRect.inset(-axisBase.gridLineWidth, 0.f);
        canvas.clipRect(clipRect);

        if (gridPositions.length != axisBase.labelCount * 2)
            gridPositions = new float[axis.labelCount * 2];

        float[] positions = gridPositions;

        // Both slots of each pair get the entry value; after conversion only the x pixel is read.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = axis.entries[i / 2];
            positions[i + 1] = axis.entries[i / 2];
        }

        transformer.pointValuesToPixel(positions);

        gridPaint.setColor(axis.gridColor);
        gridPaint.setStrokeWidth(axis.gridLineWidth);
        gridPaint.setPathEffect(null);

        Path gridLinePath = gridPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];
            float y = positions[i + 1];

            // Each line runs from the content bottom to the content top at one x, and the path is
            // drawn and reset for each line.
            gridLinePath.moveTo(x, handler.contentRect.bottom);
            gridLinePath.lineTo(x, handler.contentRect.top);

            canvas.drawPath(gridLinePath, gridPaint);

            gridLinePath.reset();
        }

        // restore the canvas state to its original after clipping
        canvas.restoreToCount(clipRestoreCount);
    }


}
