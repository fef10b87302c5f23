package app.chart.axis;

import android.graphics.Paint;

import chart.ViewPortHandler;
import chart.axis.AxisBase;

import transform.Transformer;

/**
 * Stand-in for the chart library's axis renderer base (MPAndroidChart's AxisRenderer): its paints,
 * and the label positions it computes for the axis from the visible value range.
 */
public abstract class AxisRenderer {
    public final ViewPortHandler viewPortHandler;
    public final Transformer transformer;
    public final AxisBase axisBase;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint();
    public final Paint axisLinePaint = new Paint();
    public final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer, AxisBase axis) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;
        this.axisBase = axis;
        gridPaint.setColor(-7829368);
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        limitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The library's version also takes an inverted flag and, on a zoomed view, first maps the
     * content edges back to values; here min and max are used as given.
     */
    public void computeAxis(float min, float max) {
        computeSize(min, max);
    }

    /**
     * Places about defaultLabelCount labels on round values between min and max, no closer than
     * the granularity when that is enabled.
     */
    public void computeSize(float min, float max) {
        // Forced label counts and centred labels, which the library honours, are not handled.
        AxisBase axis = axisBase;
        double range = Math.abs(max - min);
        if (range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.labelCount = 0;
            return;
        }
        double interval = roundToSignificant(range / axis.defaultLabelCount);
        if (axis.granularityEnabled && interval < axis.granularity) {
            interval = axis.granularity;
        }
        double magnitude = roundToSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.nextUp(Math.floor(max / interval) * interval);
        int count = 0;
        for (double value = first; value <= last; value += interval) {
            count++;
        }
        axis.entries = new float[count];
        for (int i = 0; i < count; i++) {
            axis.entries[i] = (float) (first + i * interval);
        }
        axis.labelCount = count;
        axis.decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToSignificant(double value) {
        if (value == 0 || Double.isInfinite(value) || Double.isNaN(value)) {
            return 0;
        }
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(value))));
        return Math.round(value * magnitude) / magnitude;
    }
}
