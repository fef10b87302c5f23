/*
 * Vertical chart axis whose range adds space above and below the data as percentages of its span.
 * It also measures how wide its labels need to be. All of its own settings are fixed in the
 * constructor.
 */
package chart.axis;

import chart.Utils;

import android.graphics.Paint;

public final class YAxis extends AxisBase
{
    public final float spaceTop;
    public final float spaceBottom;
    public final int labelCountMin;
    public final float maxWidth;
    public final boolean drawAxisLabels;
    public final int position;
    public final boolean reversed;
    public final boolean includeLastLabel = true;

    public YAxis(int axisPosition)
    {
        reversed = true;
        drawAxisLabels = true;
        spaceTop = 10.0F;
        spaceBottom = 10.0F;
        labelCountMin = 1;
        // Infinity means the label width has no limit.
        maxWidth = Float.POSITIVE_INFINITY;
        position = axisPosition;
        yOffset = 0.0F;
    }

    @Override
    public final void computeAxisValues(float min, float max)
    {
        // Unlike the base version, minOffset and maxOffset are not used here. Example: min 0, max
        // 50, spaces 10 gives rangeStart -5, rangeEnd 55, range 60.
        float diff = Math.abs(max - min);

        if (diff == 0.0F) {
            max += 1.0F;
            min -= 1.0F;
        }

        diff = Math.abs(max - min);

        // The spaces are percentages of the data range.
        float viewPortMinimum;
        if (customStart) {
            viewPortMinimum = rangeStart;
        } else {
            viewPortMinimum = min - diff / 100.0F * spaceBottom;
        }

        rangeStart = viewPortMinimum;

        float viewPortMaximum;
        if (customEnd) {
            viewPortMaximum = rangeEnd;
        } else {
            viewPortMaximum = max + diff / 100.0F * spaceTop;
        }

        rangeEnd = viewPortMaximum;
        range = Math.abs(rangeStart - rangeEnd);
    }

    public final float getRequiredWidthSpace(Paint p)
    {
        p.setTextSize(textSize);
        String labelText = getLongestLabel();
        // Truncated to whole pixels.
        float labelWidth = (float)((int)p.measureText(labelText));
        float width = xOffset * 2.0F + labelWidth;
        float maxWidthPx = maxWidth;
        // A finite positive limit is given in dp.
        if (maxWidthPx > 0.0F && maxWidthPx != Float.POSITIVE_INFINITY) {
            maxWidthPx = Utils.convertDpToPixel(maxWidthPx);
        }

        // A maxWidth of zero or less means no limit. Example: label 40 px and xOffset 5 gives 50
        // px, capped by the limit when one is set.
        return Math.max(0.0F, Math.min(width, !(maxWidthPx > 0.0) ? width : maxWidthPx));
    }
}
