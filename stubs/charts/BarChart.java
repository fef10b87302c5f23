package charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.chart.axis.XAxisRenderer;
import app.chart.axis.YAxisRenderer;

import chart.HighlightableChart;
import chart.PointD;
import chart.PointF2;
import chart.Utils;
import chart.axis.XAxis;
import chart.axis.YAxis;

import chartdata.BarChartContent;
import chartdata.DataSet;

import chart.model.BarSeries;

import data.Entry;

import highlight.Highlight;

import transform.Transformer;

/**
 * Stand-in for the chart library's bar chart (MPAndroidChart's BarLineChartBase and BarChart):
 * bars of the first data set on an x axis below and a left y axis with its limit lines, values
 * written above the bars, horizontal zoom and scrolling through the viewport, tap to highlight a
 * bar. The m-fields are the library's settings as the app sets them.
 */
public class BarChart extends HighlightableChart {
    public int mMaxVisibleCount = 100;
    public boolean mAutoScaleMinMaxEnabled;
    public boolean mPinchZoomEnabled;
    public boolean mDoubleTapToZoomEnabled = true;
    public boolean mHighlightPerDragEnabled = true;
    public boolean mDragXEnabled = true;
    public boolean mDragYEnabled = true;
    public boolean mScaleXEnabled = true;
    public boolean mScaleYEnabled = true;
    public boolean mDrawGridBackground;
    public boolean mDrawBorders;
    public boolean mClipValuesToContent;
    public boolean mKeepPositionOnRotation;
    public long totalTime;
    public long drawCycles;
    public RectF mOffsetsBuffer = new RectF();
    public Matrix mZoomMatrixBuffer = new Matrix();
    public PointD posForGetLowestVisibleX;
    public PointD posForGetHighestVisibleX;
    public float[] mGetPositionBuffer = new float[2];
    public boolean mHighlightFullBarEnabled;
    public boolean mDrawValueAboveBar = true;
    /** Viewport moves asked for before the chart has its size, done once it has it, as the library's jobs are. */
    private final java.util.ArrayList<Runnable> viewportJobs = new java.util.ArrayList<>();
    public boolean mDrawBarShadow;
    public boolean mFitBars;
    public final Transformer mLeftAxisTransformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(1);
    /**
     * Never computed or drawn here, though the library draws the right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis(2);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer);
    private final YAxisRenderer axisRendererLeft = new YAxisRenderer(viewPortHandler, axisLeft, mLeftAxisTransformer);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public BarChart(Context context, AttributeSet set) {
        super(context, set);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public BarChartContent getBarData() {
        return (BarChartContent) chartData;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    @Override
    public float getScaleX() {
        return viewPortHandler.scaleX;
    }

    @Override
    public float getScaleY() {
        return 1.0F;
    }

    /** Computes the axes and the content area for the current data and size. */
    @Override
    public void notifyDataSetChanged() {
        BarChartContent data = getBarData();
        if (data == null || getWidth() == 0) {
            return;
        }
        xAxis.computeAxisValues(data.xMin, data.xMax);
        axisLeft.computeAxisValues(data.yMin, data.yMax);
        axisRendererLeft.computeAxis(axisLeft.rangeStart, axisLeft.rangeEnd);
        xAxisRenderer.computeAxis(xAxis.rangeStart, xAxis.rangeEnd);
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        viewPortHandler.contentRect.set(extraLeftOffset + minOffset, extraTopOffset + minOffset,
                getWidth() - extraRightOffset - minOffset,
                getHeight() - extraBottomOffset - minOffset - xAxis.maxLabels - xAxis.yOffset);
        viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
        mLeftAxisTransformer.prepareMatrix(xAxis.rangeStart, xAxis.range, axisLeft.rangeStart, axisLeft.range);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        notifyDataSetChanged();
        for (Runnable job : viewportJobs) {
            job.run();
        }
        viewportJobs.clear();
    }

    /** Zooms by scaleX around the pixel x, y. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY is ignored; the library's zoom scales height too.
        viewPortHandler.matrix.postScale(scaleX, 1.0F, x - viewPortHandler.contentRect.left, 0.0F);
        viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
        invalidate();
    }

    /** Zooms to scaleX times the whole width with xValue in the middle. */
    public void zoomAndCenter(float scaleX, float scaleY, float xValue, float yValue) {
        if (getWidth() == 0) {
            viewportJobs.add(() -> zoomAndCenter(scaleX, scaleY, xValue, yValue));
            return;
        }
        notifyDataSetChanged();
        viewPortHandler.matrix.reset();
        viewPortHandler.matrix.postScale(scaleX, 1.0F);
        viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
        float[] point = {xValue, 0.0F};
        mLeftAxisTransformer.pointValuesToPixel(point);
        scrollBy(point[0] - viewPortHandler.contentRect.centerX());
    }

    /** Scrolls so that xValue is at the left edge, or as near as the content allows. */
    public void moveViewToX(float xValue) {
        if (getWidth() == 0) {
            viewportJobs.add(() -> moveViewToX(xValue));
            return;
        }
        float[] point = {xValue, 0.0F};
        mLeftAxisTransformer.pointValuesToPixel(point);
        scrollBy(point[0] - viewPortHandler.contentRect.left);
    }

    public float getLowestVisibleX() {
        PointD point = PointD.POOL.get();
        mLeftAxisTransformer.getValuesByTouchPoint(viewPortHandler.contentRect.left, viewPortHandler.contentRect.bottom, point);
        float x = (float) Math.max(xAxis.rangeStart, point.x);
        PointD.recycle(point);
        return x;
    }

    private void scrollBy(float pixels) {
        viewPortHandler.matrix.postTranslate(-pixels, 0.0F);
        viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
        invalidate();
    }

    @Override
    public boolean onDrag(float distanceX) {
        // When fully zoomed out the library highlights the bar under a drag, as
        // mHighlightPerDragEnabled allows; here the drag is just not taken.
        if (!mDragXEnabled || viewPortHandler.scaleX <= 1.0F) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        scrollBy(distanceX);
        return true;
    }

    @Override
    public Highlight getHighlightAt(float x, float y) {
        PointD point = PointD.POOL.get();
        mLeftAxisTransformer.getValuesByTouchPoint(x, y, point);
        Entry nearest = null;
        for (Entry entry : getBarData().getDataSet(0).entries) {
            // Only bars within half an x unit count; the library's highlighter takes the closest
            // entry anywhere within its maximum highlight distance of 500dp.
            if (Math.abs(entry.x - point.x) <= 0.5F && (nearest == null || Math.abs(entry.x - point.x) < Math.abs(nearest.x - point.x))) {
                nearest = entry;
            }
        }
        PointD.recycle(point);
        return nearest == null ? null : new Highlight(nearest.x, nearest.y, 0);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.dataSetIndex >= chartData.dataSets.size()) {
            return null;
        }
        for (Entry entry : chartData.getDataSet(highlight.dataSetIndex).entries) {
            if (entry.x == highlight.x) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void drawChart(Canvas canvas) {
        notifyDataSetChanged();
        BarChartContent data = getBarData();
        RectF content = viewPortHandler.contentRect;
        // mDrawGridBackground, mDrawBorders and mDrawBarShadow are not drawn here, unlike in the
        // library.
        axisRendererLeft.drawGridLines(canvas);
        xAxisRenderer.drawGridLines(canvas);
        DataSet set = data.getDataSet(0);
        int save = canvas.save();
        // Clips from extraTopOffset, not the content top as the library does, so bars may rise
        // into the top offset.
        canvas.clipRect(content.left, extraTopOffset, content.right, content.bottom);
        for (Entry entry : set.entries) {
            float[] corners = {entry.x - data.barWidth / 2, Math.max(entry.y, 0.0F), entry.x + data.barWidth / 2, Math.min(entry.y, 0.0F)};
            mLeftAxisTransformer.pointValuesToPixel(corners);
            bar.set(corners[0], corners[1], corners[2], corners[3]);
            // Every bar takes the first colour; the library cycles the set's colours per bar.
            barPaint.setColor(set.getColor(0));
            canvas.drawRect(bar, barPaint);
            if (highlighted != null && highlighted[0].x == entry.x && set instanceof BarSeries) {
                barPaint.setColor(((BarSeries) set).color);
                barPaint.setAlpha(((BarSeries) set).shadowAlpha);
                canvas.drawRect(bar, barPaint);
            }
        }
        canvas.restoreToCount(save);
        axisRendererLeft.drawLimitLines(canvas);
        if (set.drawValues && set.getEntryCount() < mMaxVisibleCount * viewPortHandler.scaleX) {
            drawValues(canvas, data, set);
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            PointF2 anchor = PointF2.getInstance(0.5F, 0.0F);
            xAxisRenderer.drawLabels(canvas, content.bottom + xAxis.yOffset, anchor);
            PointF2.POOL.recycle(anchor);
        }
        // Only the left axis line is drawn; the library also draws the x axis line unless it is
        // turned off.
        axisRendererLeft.drawAxisLine(canvas);
        axisRendererLeft.drawLabels(canvas);
    }

    private void drawValues(Canvas canvas, BarChartContent data, DataSet set) {
        valuePaint.setTextSize(set.valueTextSize);
        valuePaint.setTypeface(set.valueTypeface);
        valuePaint.setColor(set.colorList.isEmpty() ? Color.BLACK : set.colorList.get(0));
        float gap = Utils.convertDpToPixel(4.5F);
        for (Entry entry : set.entries) {
            float[] top = {entry.x, entry.y};
            mLeftAxisTransformer.pointValuesToPixel(top);
            if (top[0] < viewPortHandler.contentRect.left || top[0] > viewPortHandler.contentRect.right) {
                continue;
            }
            String text = set.valueFormatter != null ? set.valueFormatter.format(entry.y) : String.valueOf(entry.y);
            // Always 4.5dp above the value's point; mDrawValueAboveBar and negative values, which
            // the library places differently, are not handled.
            canvas.drawText(text, top[0], top[1] - gap, valuePaint);
        }
    }
}
