/*
 * Builds a bar chart with fixed styling: no legend, right axis or description, a hidden left axis
 * pinned to start at zero, and granular bottom labels drawn by a custom renderer. Text sizes are
 * derived from the display's font scale. Zooming out past the initial fit is blocked. On save it
 * records the lowest visible X value and the horizontal scale. On restore it zooms and scrolls
 * back to them and sets stateRestored. Detaching from the window resets one shared pooled item so
 * it stops holding chart data.
 */
package com.jalvoto.skillapp.shared.chart;

import chartparts.ChartSavedState;
import chartparts.CustomXAxisRenderer;

import charts.BarChart;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.jalvoto.skillapp.R;

import chart.axis.AxisBase;
import chart.axis.XAxis;
import chart.axis.YAxis;

import ui.DisplayUtils;

import pooling.PoolItem;
import pooling.PoolItemBase;

import app.ui.PickerUtilsKt;

import chart.PointD;
import chart.Utils;
import chart.ViewPortHandler;

public final class TheBarChart extends BarChart {
    /**
     * Becomes true once a saved chart state has been applied; it is never reset here.
     */
    public boolean stateRestored;

    public TheBarChart(Context context, AttributeSet set) {
        super(context, set);
        // default config
        mMaxVisibleCount = 100;
        mAutoScaleMinMaxEnabled = false;
        mPinchZoomEnabled = false;
        mDoubleTapToZoomEnabled = true;
        mHighlightPerDragEnabled = true;
        mDragXEnabled = true;
        mDragYEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDrawGridBackground = false;
        mDrawBorders = false;
        mClipValuesToContent = false;
        mMinOffset = 15.0F;
        mKeepPositionOnRotation = false;
        totalTime = 0L;
        drawCycles = 0L;
        mOffsetsBuffer = new RectF();
        mZoomMatrixBuffer = new Matrix();
        new Matrix();
        // Both points come from the shared PointD pool and are zeroed before being kept as buffers
        // for the visible-range lookups.
        PointD lowestPoint = (PointD) PointD.POOL.get();
        lowestPoint.x = 0.0;
        lowestPoint.y = 0.0;
        posForGetLowestVisibleX = lowestPoint;
        PointD highestPoint = (PointD) PointD.POOL.get();
        highestPoint.x = 0.0;
        highestPoint.y = 0.0;
        posForGetHighestVisibleX = highestPoint;
        mGetPositionBuffer = new float[2];
        mHighlightFullBarEnabled = false;
        mDrawValueAboveBar = true;
        mDrawBarShadow = false;
        mFitBars = false;
        getLegend().enabled = false;
        getAxisRight().enabled = false;
        getDescription().enabled = false;
        setExtraLeftOffset(15.0F);
        setExtraTopOffset(27.0F);
        setExtraRightOffset(20.0F);
        setExtraBottomOffset(60.0F);

        // scale textsize because screen density
        Context context1 = getContext();
        // scaledDensity / density is the user's font scale, so with density 3.0 and scaledDensity
        // 3.3 the axis text is 12.5 * 1.1 = 13.75.
        float axisTextSize = 12.5F * context1.getResources().getDisplayMetrics().scaledDensity
                / context1.getResources().getDisplayMetrics().density;

        // set values to Y Axis
        getAxisLeft().setTextSize(axisTextSize);
        YAxis axisLeft = getAxisLeft();
        axisLeft.xOffset = Utils.convertDpToPixel(7.0F);

        // set values to X Axis
        getXAxis().setTextSize(axisTextSize);
        XAxis xAxis = getXAxis();
        xAxis.minOffset = 0.4F;
        xAxis.maxOffset = 0.4F;
        xAxis.yOffset = Utils.convertDpToPixel(10.0F);
        Context context2 = getContext();
        xAxis.textColor = PickerUtilsKt.resolveColor(context2, android.R.attr.textColorPrimary);
        xAxis.position = 2;
        xAxis.drawGridLines = false;
        xAxis.drawAxisLine = false;
        xAxis.granularity = 1.0F;
        xAxis.granularityEnabled = true;
        AxisBase leftAxis = getAxisLeft();
        // A custom start of 0 anchors bars to the baseline; range is then recomputed from rangeEnd
        // so it stays consistent with the new start.
        leftAxis.customStart = true;
        leftAxis.rangeStart = 0.0F;
        leftAxis.range = Math.abs(leftAxis.rangeEnd - 0.0F);
        leftAxis.drawGridLines = false;
        leftAxis.drawLabels = false;
        leftAxis.drawAxisLine = false;
        ViewPortHandler viewPortHandler = getViewPortHandler();
        // Capping horizontal scale at 1 prevents zooming out past the initial fit; constrainMatrix
        // applies the cap to the current matrix immediately.
        viewPortHandler.maxScaleX = 1.0F;
        viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);

        // config renderes
        setXAxisRenderer(new CustomXAxisRenderer(getViewPortHandler(), getXAxis(), mLeftAxisTransformer));

        // config font
        Context context3 = getContext();
        float infoTextSize = 14.0F * context3.getResources().getDisplayMetrics().scaledDensity
                / context3.getResources().getDisplayMetrics().density;
        // densityDpi / 160 converts dp to pixels, so at 480 dpi and font scale 1.0 the no-data
        // text is 3 * 14 = 42 px.
        int textSizePx = DisplayUtils.roundToInt(
                (float) context3.getResources().getDisplayMetrics().densityDpi / 160 * infoTextSize);
        mInfoPaint.setTextSize(textSizePx);

        // config info message
        Context context4 = getContext();
        setNoDataTextColor(PickerUtilsKt.resolveColor(context4, android.R.attr.textColorPrimary));
        setNoDataText(getContext().getString(R.string.chartEmptyStatsMessageDetail));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear the references held by the shared pooled item
        PoolItemBase item = (PoolItem) PoolItem.pool.get();
        item.data = null;
        item.value = 0.0F;
        item.payload = null;
        item.tag = null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof ChartSavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        ChartSavedState state = (ChartSavedState) parcelable;
        super.onRestoreInstanceState(state.superState);
        // Scale is restored before scrolling, because moveViewToX positions against the current
        // zoom; the Y scale is kept as it is.
        zoom(state.scaleX, getScaleY(), state.lowestVisibleX, 0.0F);
        moveViewToX(state.lowestVisibleX);
        stateRestored = true;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Captures only the horizontal position and zoom alongside the parent state; Y zoom is not
        // saved.
        return new ChartSavedState(getLowestVisibleX(), getScaleX(), super.onSaveInstanceState());
    }
}
