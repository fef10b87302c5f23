/*
 * Holds the state and range logic that chart axes share: drawing flags, offsets, granularity,
 * label entries and a formatter. computeAxisValues turns a data min and max into rangeStart,
 * rangeEnd and range, with custom bounds taking priority. getLongestLabel formats every entry
 * through getFormatter, which lazily builds a decimal formatter matching decimals and keeps it.
 */
package chart.axis;

import chart.Utils;
import chart.format.DecimalValueFormatter;
import chart.format.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class AxisBase extends ComponentBase
{
    public ValueFormatter valueFormatter;
    public int labelCount;
    public int decimals;
    public final int gridColor = -7829368;
    public final float gridLineWidth = 1.0F;
    public final int labelColor = -7829368;
    public final float axisLineWidth = 1.0F;
    /**
     * Axis values whose labels are measured; while empty, getLongestLabel returns an empty string.
     */
    public float[] entries = new float[0];
    public final int defaultLabelCount = 6;
    public float granularity = 1.0F;
    public boolean granularityEnabled = false;
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public final boolean labelsEnabled = true;
    public float minOffset = 0.0F;
    public float maxOffset = 0.0F;
    public boolean customStart = false;
    public boolean customEnd = false;
    public float rangeEnd = 0.0F;
    public float rangeStart = 0.0F;
    public float range = 0.0F;
    public final ArrayList limitLines;

    public AxisBase()
    {
        textSize = Utils.convertDpToPixel(10.0F);
        xOffset = Utils.convertDpToPixel(5.0F);
        yOffset = Utils.convertDpToPixel(5.0F);
        limitLines = new ArrayList();
    }

    /**
     * A custom bound replaces the data bound and ignores its offset. Example: min 2, max 8, both
     * offsets 1, no custom bounds gives rangeStart 1, rangeEnd 9, range 8.
     */
    public void computeAxisValues(float min, float max)
    {
        float minimum = min;
        if (customStart)
            minimum = rangeStart;
        else
            minimum = min - minOffset;

        float maximum = max;
        if (customEnd)
            maximum = rangeEnd;
        else
            maximum = max + maxOffset;

        // The min parameter is reused to hold the span.
        min = Math.abs(maximum - minimum);

        // An empty range is widened by one unit on each side.
        if (min == 0.0F) {
            maximum += 1.0F;
            minimum -= 1.0F;
        }

        // Example: min and max both 5 with zero offsets gives 4 to 6, range 2.
        rangeStart = minimum;
        rangeEnd = maximum;
        range = Math.abs(maximum - minimum);
    }

    public final String getLongestLabel()
    {
        String text = "";

        for(int i = 0; i < entries.length; ++i)
        {
            String label = "";
            if (i >= 0 && i < entries.length)
                label = getFormatter().format(entries[i]);

            // The first label of the greatest length wins ties; null labels are skipped.
            if (label != null && text.length() < label.length())
                text = label;
        }

        return text;
    }

    /**
     * Returns the stored formatter unless it is a DecimalValueFormatter whose decimals differ from
     * the axis's. In that case, or when none is set, a new one is built and stored.
     */
    public final ValueFormatter getFormatter()
    {
        ValueFormatter formatter = valueFormatter;
        if (formatter != null) {
            if (formatter instanceof DecimalValueFormatter) {
                if (((DecimalValueFormatter)formatter).decimals == decimals) {
                    return valueFormatter;
                }
            } else {
                return valueFormatter;
            }
        }

        int digits = decimals;
        DecimalValueFormatter defaultFormatter = new DecimalValueFormatter();
        defaultFormatter.decimals = digits;
        StringBuffer fraction = new StringBuffer();

        // Example: decimals 2 gives ".00" and the pattern "###,###,###,##0.00"; decimals 0 adds no
        // fraction part.
        for(int i = 0; i < digits; ++i) {
            if (i == 0) {
                fraction.append(".");
            }

            fraction.append("0");
        }

        String pattern = "###,###,###,##0" + fraction.toString();
        defaultFormatter.formatter = new DecimalFormat(pattern);
        // Stored, so later calls reuse it while decimals stay the same.
        valueFormatter = defaultFormatter;
        return valueFormatter;
    }
}
