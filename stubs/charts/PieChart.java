package charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import app.chartdata.PieDataSet;

import chart.HighlightableChart;
import chart.PointF2;
import chart.Utils;

import chartdata.DataSet;

import components.Legend;

import data.Entry;
import data.PieEntry;

import highlight.Highlight;

/**
 * Stand-in for the chart library's pie chart (MPAndroidChart's PieChart): the slices of the first
 * data set as a ring starting at mRotationAngle, the hole mHoleRadiusPercent of the radius with
 * the centre text in it, the legend below in rows as wide as the view, and a tap on a slice to highlight it (it moves out by
 * the data set's selectionShift). The m-fields are the library's settings as the app sets them.
 */
public class PieChart extends HighlightableChart {
    public float mRotationAngle = 270.0F;
    public float mRawRotationAngle = 270.0F;
    public boolean mRotateEnabled = true;
    public RectF mCircleBox = new RectF();
    public boolean mDrawEntryLabels = true;
    public float[] mDrawAngles = new float[1];
    public float[] mAbsoluteAngles = new float[1];
    public boolean mDrawHole = true;
    /**
     * mDrawSlicesUnderHole, mUsePercentValues, mDrawRoundedSlices, mMinAngleForSlices and
     * mCenterTextOffset are never read here, so, unlike MPAndroidChart, setting them changes
     * nothing that is drawn.
     */
    public boolean mDrawSlicesUnderHole;
    public boolean mUsePercentValues;
    public boolean mDrawRoundedSlices;
    public CharSequence mCenterText = "";
    public PointF2 mCenterTextOffset = PointF2.getInstance(0.0F, 0.0F);
    public float mHoleRadiusPercent = 50.0F;
    public float mTransparentCircleRadiusPercent = 55.0F;
    public boolean mDrawCenterText = true;
    public float mCenterTextRadiusPercent = 100.0F;
    public float mMaxAngle = 360.0F;
    public float mMinAngleForSlices;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public PieChart(Context context, AttributeSet set) {
        super(context, set);
        slicePaint.setStyle(Paint.Style.STROKE);
        holePaint.setColor(-1);
        centerTextPaint.setTextSize(Utils.convertDpToPixel(12.0F));
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /**
     * The percentage is only stored and no translucent ring is ever drawn round the hole, unlike
     * MPAndroidChart, which draws one there by default.
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextSize(float dp) {
        centerTextPaint.setTextSize(Utils.convertDpToPixel(dp));
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /**
     * The flag is only stored and drawChart never writes labels on the slices, unlike
     * MPAndroidChart, which draws the entry labels on them while this is true.
     */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private DataSet dataSet() {
        return chartData.getDataSet(0);
    }

    private float total() {
        float total = 0.0F;
        for (Entry entry : dataSet().entries) {
            total += Math.abs(entry.y);
        }
        return total;
    }

    private float shift() {
        DataSet set = dataSet();
        return Utils.convertDpToPixel(set instanceof PieDataSet ? ((PieDataSet) set).selectionShift : 0.0F);
    }

    private float legendEntryWidth(Entry entry) {
        float gap = Utils.convertDpToPixel(6.0F);
        return getLegend().textSize + gap + legendPaint.measureText(label(entry)) + 2 * gap;
    }

    /** Where each legend row starts: a row takes the entries that fit in the view's width. */
    private List<Integer> legendRowStarts() {
        legendPaint.setTextSize(getLegend().textSize);
        List<Integer> starts = new ArrayList<>();
        float x = 0.0F;
        List<Entry> entries = dataSet().entries;
        for (int i = 0; i < entries.size(); i++) {
            float width = legendEntryWidth(entries.get(i));
            if (i == 0 || x + width > getWidth()) {
                starts.add(i);
                x = 0.0F;
            }
            x += width;
        }
        return starts;
    }

    private float legendHeight() {
        Legend legend = getLegend();
        return legend.enabled ? legend.textSize * 1.6F * legendRowStarts().size() + Utils.convertDpToPixel(4.0F) : 0.0F;
    }

    /** Places the circle in the space left above the legend, room kept for a shifted slice. */
    private void layoutCircle() {
        float top = extraTopOffset;
        float bottom = getHeight() - extraBottomOffset - legendHeight();
        float radius = Math.max(0.0F, Math.min(getWidth(), bottom - top) / 2.0F - shift());
        float cx = getWidth() / 2.0F;
        float cy = (top + bottom) / 2.0F;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    public Highlight getHighlightAt(float x, float y) {
        layoutCircle();
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        float distance = (float) Math.hypot(dx, dy);
        float radius = mCircleBox.width() / 2.0F;
        if (distance > radius || (mDrawHole && distance < radius * mHoleRadiusPercent / 100.0F)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360.0F + 720.0F) % 360.0F;
        float total = total();
        float start = 0.0F;
        int index = 0;
        for (Entry entry : dataSet().entries) {
            float sweep = Math.abs(entry.y) / total * mMaxAngle;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(index, entry.y, 0);
            }
            start += sweep;
            index++;
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.x;
        if (highlight.dataSetIndex != 0 || index < 0 || index >= dataSet().getEntryCount()) {
            return null;
        }
        return dataSet().entries.get(index);
    }

    @Override
    public void drawChart(Canvas canvas) {
        layoutCircle();
        DataSet set = dataSet();
        float radius = mCircleBox.width() / 2.0F;
        float hole = mDrawHole ? radius * mHoleRadiusPercent / 100.0F : 0.0F;
        float total = total();
        float start = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.entries.get(i).y) / total * mMaxAngle;
            boolean selected = highlighted != null && (int) highlighted[0].x == i;
            float outer = radius + (selected ? shift() : 0.0F);
            float middle = (outer + hole) / 2.0F;
            slicePaint.setStrokeWidth(outer - hole);
            slicePaint.setColor(set.getColor(i));
            arc.set(mCircleBox.centerX() - middle, mCircleBox.centerY() - middle,
                    mCircleBox.centerX() + middle, mCircleBox.centerY() + middle);
            canvas.drawArc(arc, start, sweep, false, slicePaint);
            start += sweep;
        }
        if (mDrawHole && holePaint.getAlpha() != 0) {
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), hole, holePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            int width = Math.max(1, (int) (hole * 2 * mCenterTextRadiusPercent / 100.0F * 0.8F));
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), centerTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int save = canvas.save();
            canvas.translate(mCircleBox.centerX() - width / 2.0F, mCircleBox.centerY() - layout.getHeight() / 2.0F);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
        drawLegend(canvas, set);
    }

    /** Rows of colour squares and labels, each row centred, below the circle. */
    private void drawLegend(Canvas canvas, DataSet set) {
        Legend legend = getLegend();
        if (!legend.enabled) {
            return;
        }
        List<Integer> starts = legendRowStarts();
        float square = legend.textSize;
        float gap = Utils.convertDpToPixel(6.0F);
        float line = legend.textSize * 1.6F;
        float y = getHeight() - extraBottomOffset - legendHeight() + Utils.convertDpToPixel(2.0F) + line / 2.0F;
        for (int row = 0; row < starts.size(); row++) {
            int end = row + 1 < starts.size() ? starts.get(row + 1) : set.getEntryCount();
            float width = 0.0F;
            for (int i = starts.get(row); i < end; i++) {
                width += legendEntryWidth(set.entries.get(i));
            }
            float x = Math.max(0.0F, (getWidth() - width) / 2.0F);
            for (int i = starts.get(row); i < end; i++) {
                legendPaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - square / 2.0F, x + square, y + square / 2.0F, legendPaint);
                x += square + gap;
                legendPaint.setColor(legend.textColor);
                String label = label(set.entries.get(i));
                canvas.drawText(label, x, y + legend.textSize / 3.0F, legendPaint);
                x += legendPaint.measureText(label) + 2 * gap;
            }
            y += line;
        }
    }

    private static String label(Entry entry) {
        return entry instanceof PieEntry && ((PieEntry) entry).label != null ? ((PieEntry) entry).label : "";
    }
}
