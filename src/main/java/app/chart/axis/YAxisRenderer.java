/*
 * Draws the vertical chart axis: value labels, the axis line, horizontal grid lines and limit
 * lines. computePositions writes YAxis.entries into the y slots of the reused positions buffer and
 * converts it to pixels in place; drawLabels and drawGridLines then read pixel y from the odd
 * indices. axis.position selects the side, with 1 meaning the left edge of the content rect. Limit
 * lines are drawn one at a time, each inside its own canvas save and clip.
 */
package app.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import chart.Utils;
import chart.ViewPortHandler;

import chart.axis.Description;
import chart.axis.YAxis;

import java.util.ArrayList;

import transform.Transformer;

public final class YAxisRenderer extends AxisRenderer {

    public final YAxis axis;

    public final Path gridPath = new Path();
    public final RectF clipRect = new RectF();
    /**
     * Reused between calls and reallocated only when labelCount changes.
     */
    public float[] positions = new float[2];

    /**
     * Scratch objects for drawLimitLines, kept as fields so nothing is allocated per frame.
     */
    public final Path limitPath;
    public final float[] limitPositions;
    public final RectF limitClipRect;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);

        new Path();
        new RectF();
        limitPath = new Path();
        limitPositions = new float[2];
        limitClipRect = new RectF();

        this.axis = yAxis;

        if (viewPortHandler != null) {

            labelPaint.setColor(Color.BLACK);
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    public final float[] computePositions() {
        // The buffer holds two floats per label, so labelCount 5 gives a 10-float buffer.
        if (positions.length != axis.labelCount * 2)
            positions = new float[axis.labelCount * 2];

        float[] entryPositions = positions;

        // Only the odd y slots are written; callers never read the even x slots.
        for (int i = 0; i < entryPositions.length; i += 2) {
            entryPositions[i + 1] = axis.entries[i / 2];
        }

        // The returned array is the field itself, so the next call overwrites what a caller holds.
        transformer.pointValuesToPixel(entryPositions);
        return entryPositions;
    }

    public final void drawLabels(Canvas canvas) {

        final YAxis yAxis = axis;

        if (!yAxis.enabled || !yAxis.drawLabels) return;

        final float[] entryPositions = computePositions();

        final Paint paint = labelPaint;
        paint.setTypeface(yAxis.typeface);
        paint.setTextSize(yAxis.textSize);
        paint.setColor(yAxis.textColor);

        final float xoff = yAxis.xOffset;
        // The baseline sits below the tick's pixel y by the text height of A divided by 2.5, plus
        // yOffset; a 10 px height with yOffset 0 gives 4 px.
        final float yoff = Utils.calcTextHeight(paint, "A") / 2.5f + yAxis.yOffset;

        final int dependency = yAxis.position;
        final int labelMinCount = yAxis.labelCountMin;
        final ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
        final float xPos;

        // Position 1 with labelCountMin 1 right-aligns labels just left of the content; position 1
        // with any other count left-aligns them just inside it. Any other position mirrors this at
        // the right edge, where labelCountMin 1 puts labels outside and any other value puts them
        // inside.
        if (dependency == 1) {
            if (labelMinCount == 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.contentRect.left - xoff;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.contentRect.left + xoff;
            }
        } else {
            if (labelMinCount != 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                xPos = viewPortHandler.contentRect.right - xoff;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                xPos = viewPortHandler.contentRect.right + xoff;
            }
        }

        // With labelCount 5, reversed false and includeLastLabel false, indices 1 to 3 are drawn;
        // reversed adds index 0 and includeLastLabel adds index 4.
        final int from = yAxis.reversed ? 0 : 1;
        final int to = yAxis.includeLastLabel ? yAxis.labelCount : yAxis.labelCount - 1;

        for (int i = from; i < to; i++) {
            // An index outside entries draws an empty string instead of throwing.
            final String text = i < 0 || i >= yAxis.entries.length ? "" : yAxis.getFormatter().format(yAxis.entries[i]);
            canvas.drawText(text, xPos, entryPositions[i * 2 + 1] + yoff, paint);
        }
    }

    public final void drawAxisLine(Canvas canvas) {

        if (!axis.enabled || !axis.drawAxisLine) return;

        Paint paint = axisLinePaint;
        paint.setColor(axis.labelColor);
        paint.setStrokeWidth(axis.axisLineWidth);

        ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;

        // Position 1 draws the line on the content's left edge; any other value draws it on the
        // right.
        if (axis.position == 1) {
            RectF contentRect = viewPortHandler.contentRect;
            canvas.drawLine(contentRect.left, contentRect.top, contentRect.left, contentRect.bottom, paint);
        } else {
            RectF contentRect2 = viewPortHandler.contentRect;
            canvas.drawLine(contentRect2.right, contentRect2.top, contentRect2.right, contentRect2.bottom, paint);
        }
    }

    public final void drawGridLines(Canvas canvas) {

        if (!axis.enabled) return;

        if (axis.drawGridLines) {

            int clipRestoreCount = canvas.save();
            ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
            clipRect.set(viewPortHandler.contentRect);
            // The negative inset widens the clip by the grid line width above and below, so lines
            // on the top or bottom edge keep their full stroke.
            clipRect.inset(0.f, -axisBase.gridLineWidth);
            canvas.clipRect(clipRect);

            float[] positions = computePositions();
            gridPaint.setColor(axis.gridColor);
            gridPaint.setStrokeWidth(axis.gridLineWidth);
            gridPaint.setPathEffect(null);

            Path gridLinePath = gridPath;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {

                // Each grid line spans the full content width at the label's pixel y; the path is
                // drawn and reset for each line.
                float startX = viewPortHandler.contentRect.left;
                float startY = positions[i + 1];

                gridLinePath.moveTo(startX, startY);
                gridLinePath.lineTo(viewPortHandler.contentRect.right, startY);

                canvas.drawPath(gridLinePath, gridPaint);
                gridLinePath.reset();
            }

            // restore the canvas state to its original after clipping
            canvas.restoreToCount(clipRestoreCount);
        }
    }

    public final void drawLimitLines(Canvas canvas) {

        ArrayList<Description> limitLines = axis.limitLines;

        // A null or empty list returns before any canvas save.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = limitPositions;
        // The x slot stays 0 and is never read; the y slot is reloaded for every line because the
        // transform overwrites it.
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = limitPath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            Description lineDescription = limitLines.get(i);

            // Disabled lines are skipped before the save, so every save below has a matching
            // restore.
            if (!lineDescription.enabled) continue;

            int clipRestoreCount = canvas.save();
            ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
            limitClipRect.set(viewPortHandler.contentRect);
            // The line's yPos serves here both as the vertical clip margin and, below, as the
            // stroke width.
            limitClipRect.inset(0.f, -lineDescription.yPos);
            canvas.clipRect(limitClipRect);

            Paint line = limitLinePaint;
            line.setStyle(Paint.Style.STROKE);
            line.setColor(lineDescription.color);
            line.setStrokeWidth(lineDescription.yPos);
            line.setPathEffect(null);

            // xPos is the value placed in the y slot, so after conversion it sets the line's pixel
            // height.
            pts[1] = lineDescription.xPos;
            transformer.pointValuesToPixel(pts);

            limitLinePath.moveTo(viewPortHandler.contentRect.left, pts[1]);
            limitLinePath.lineTo(viewPortHandler.contentRect.right, pts[1]);

            canvas.drawPath(limitLinePath, line);
            limitLinePath.reset();

            String label = lineDescription.text;

            if (label == null || label.equals("")) { // no label
                // Restoring before continue keeps saves and restores balanced when a line has no
                // label.
                canvas.restoreToCount(clipRestoreCount);
                continue;
            }

            line.setStyle(lineDescription.style);
            line.setPathEffect(null);
            line.setColor(lineDescription.textColor);
            line.setTypeface(lineDescription.typeface);
            line.setStrokeWidth(0.5f);
            line.setTextSize(lineDescription.textSize);

            float labelLineHeight = Utils.calcTextHeight(line, label);
            float xOffset = Utils.convertDpToPixel(4f) + lineDescription.xOffset;
            float yOffset = lineDescription.yPos + labelLineHeight + lineDescription.yOffset;
            final int position = lineDescription.size;

            // size picks the corner: 3 is right above the line, 4 right below, 1 left above, and
            // anything else left below. With yPos 2, text height 10 and yOffset 3, the baseline
            // above is 5 px over the line and the baseline below is 15 px under it.
            if (position == 3) {

                line.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, viewPortHandler.contentRect.right - xOffset, pts[1] - yOffset + labelLineHeight, line);

            } else if (position == 4) {

                line.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, viewPortHandler.contentRect.right - xOffset, pts[1] + yOffset, line);

            } else if (position == 1) {

                line.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, viewPortHandler.contentRect.left + xOffset, pts[1] - yOffset + labelLineHeight, line);

            } else {

                line.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, viewPortHandler.contentRect.left + xOffset, pts[1] + yOffset, line);

            }

            canvas.restoreToCount(clipRestoreCount);
        }
    }
}
