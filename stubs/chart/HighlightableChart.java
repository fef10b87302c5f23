package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import chart.axis.LimitLine;

import chartdata.ChartContent;

import components.Legend;

import data.Entry;

import highlight.Highlight;

import listener.OnChartValueSelectedListener;

/**
 * Stand-in for the chart library's chart view base (MPAndroidChart's Chart): holds the data, the
 * highlighted value and the selection listener, draws the no-data text, and turns a tap into a
 * highlight (a tap on the highlighted value, or on nothing, clears it).
 */
public abstract class HighlightableChart extends View {
    public ChartContent chartData;
    public Highlight[] highlighted;
    public final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mMinOffset = 15.0F;
    public float extraLeftOffset;
    public float extraTopOffset;
    public float extraRightOffset;
    public float extraBottomOffset;
    public final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private final LimitLine description = new LimitLine();
    private OnChartValueSelectedListener selectionListener;
    private String noDataText = "No chart data available.";
    private final GestureDetector gestures;

    public HighlightableChart(Context context, AttributeSet set) {
        super(context, set);
        // The library's no-data text is orange by default; here it starts black.
        mInfoPaint.setColor(-16777216);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12.0F));
        // Only taps and horizontal drags are handled; the library's touch listener also zooms on
        // pinch and double tap and flings.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Claims every gesture, even with no data, where the library's bar chart returns
                // false for touches without data.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                onTap(event.getX(), event.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                return onDrag(distanceX);
            }
        });
    }

    /** The highlight for a tap at x, y, or null where the tap hits no value. */
    public abstract Highlight getHighlightAt(float x, float y);

    /** The entry a highlight points at, or null when the data has no such entry. */
    public abstract Entry getEntryForHighlight(Highlight highlight);

    /** Draws the data; chartData is not null here. */
    public abstract void drawChart(Canvas canvas);

    public boolean onDrag(float distanceX) {
        return false;
    }

    public Legend getLegend() {
        return legend;
    }

    public LimitLine getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setExtraLeftOffset(float dp) {
        extraLeftOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraTopOffset(float dp) {
        extraTopOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraRightOffset(float dp) {
        extraRightOffset = Utils.convertDpToPixel(dp);
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = Utils.convertDpToPixel(dp);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setData(ChartContent data) {
        chartData = data;
        highlighted = null;
        if (data != null) {
            data.calcMinMax();
            notifyDataSetChanged();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || chartData == null ? null : getEntryForHighlight(highlight);
        highlighted = entry == null ? null : new Highlight[]{highlight};
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    public void onTap(float x, float y) {
        if (chartData == null) {
            return;
        }
        Highlight highlight = getHighlightAt(x, y);
        if (highlight != null && highlighted != null && highlight.equals(highlighted[0])) {
            highlight = null;
        }
        highlightValue(highlight, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty data object also shows the no-data text here; the library shows it only for
        // null data.
        if (chartData == null || chartData.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2.0F, getHeight() / 2.0F, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
    }
}
