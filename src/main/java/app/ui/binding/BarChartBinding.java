/*
 * Binds a stats view model to a card holding a bar chart and four included interval buttons. It
 * observes the view model's highlight flow and its bar chart data LiveData. Each change, a new
 * view model or invalidateAll sets a bit in dirtyFlags. executeBindings then takes and clears
 * those bits in one locked step and redoes only the matching work: chart data, goal line and zoom
 * for data changes, the highlight for flow changes, and the listener and button labels after
 * invalidateAll. The buttons receive the view model and are run at the end of every pass.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.shared.chart.TheBarChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dispatch.CallbackDispatcher;
import app.chart.BarChartData;
import app.chart.Interval;
import app.chart.UiGoal;
import kotlin.collections.CollectionsKt;
import app.databinding.IncludedLayouts;
import app.databinding.BindingUtils;
import app.databinding.BoundViewHolder;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import chart.ViewPortHandler;
import app.pages.StatsChartsViewModel;
import app.ranges.ScaleRange;
import app.ui.PickerUtilsKt;
import chart.HighlightableChart;
import chart.axis.YAxis;
import chart.axis.Description;
import chart.format.IntervalAxisFormatter;
import highlight.Highlight;
import chart.listener.ChartSelectionListener;
import chart.model.BarPoint;
import chart.model.BarSeries;
import chartdata.BarChartContent;
import data.Entry;
import chart.Utils;

public final class BarChartBinding
        extends ChartBinding {

    public static final IncludedLayouts includedLayouts;

    /**
     * Built in the constructor with this binding as target, and handed to the chart's selection
     * listener whenever bit 8 is bound.
     */
    public final CallbackDispatcher chartSelectionListener;

    /**
     * Bits: 1 means the highlight flow changed, 2 the chart data changed, 4 the view model was
     * replaced, and 8 a full rebind. The masks below combine them, for example 13 = 1|4|8 and 14 =
     * 2|4|8. The constructor's invalidateAll replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public final IntervalButtonBinding dailyButton;
    public final IntervalButtonBinding weeklyButton;
    public final IntervalButtonBinding monthlyButton;
    public final IntervalButtonBinding yearlyButton;

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        StatsChartsViewModel chartViewModel = viewModel;
        Highlight highlight;
        BarChartData barChartData;
        if ((flags & 15L) != 0L) {
            if ((flags & 13L) != 0L) {
                // Reading the sources here also re-registers them, so after a new view model its
                // flow and LiveData replace the old ones.
                MutableStateFlow chartFlow = chartViewModel != null ? chartViewModel.chartFlow : null;
                // chartFlow is tracked under field id 0 through replaceReference, not
                // updateRegistration.
                BindingUtils.replaceReference(this, 0, chartFlow);
                highlight = chartFlow != null ? (Highlight) chartFlow.getValue() : null;
            } else {
                highlight = null;
            }
            if ((flags & 14L) != 0L) {
                LiveData barChartDataState = chartViewModel != null ? chartViewModel.barChartDataState : null;
                // Registered as local field 1, so a new value reaches
                // onChangeViewModelBarChartDataState and sets bit 2.
                updateRegistration(1, barChartDataState);
                barChartData = barChartDataState != null ? (BarChartData) barChartDataState.getValue() : null;
            } else {
                barChartData = null;
            }
        } else {
            highlight = null;
            barChartData = null;
        }
        if ((flags & 14L) != 0L) {
            if (barChartData != null) {
                UiGoal goal = barChartData.goal;
                ArrayList<BarPoint> barEntries = barChartData.entries;
                Interval interval = barChartData.interval;
                // The goal line is only drawn when the goal matches the shown interval
                if (goal != null && goal.type.value == interval.value) {
                    long count = goal.count;
                    float goalValue = count;
                    YAxis axisLeft = chart.getAxisLeft();
                    // Finds the entry with the largest y in one pass. Only a strictly greater y
                    // replaces the current one, so among equal maxima the first is kept.
                    Iterator<BarPoint> it = barEntries.iterator();
                    BarPoint barEntry;
                    if (!it.hasNext()) {
                        barEntry = null;
                    } else {
                        barEntry = it.next();
                        if (it.hasNext()) {
                            float maxY = barEntry.y;
                            do {
                                BarPoint next = it.next();
                                float nextY = next.y;
                                if (Float.compare(maxY, nextY) < 0) {
                                    maxY = nextY;
                                    barEntry = next;
                                }
                            } while (it.hasNext());
                        }
                    }
                    Entry highestEntry = barEntry;
                    // The axis top is 10% above the tallest bar but never below the goal. A
                    // tallest bar of 50 gives 55 with a goal of 40 and 80 with a goal of 80. With
                    // no bars the base is 0, so the goal alone sets the top.
                    float limit = (highestEntry != null ? highestEntry.y : 0.0f) * 1.1f;
                    if (limit < goalValue) {
                        limit = goalValue;
                    }
                    // customEnd pins the top of the left axis, and range is recomputed from the
                    // new end and the existing rangeStart.
                    axisLeft.customEnd = true;
                    axisLeft.rangeEnd = limit;
                    axisLeft.range = Math.abs(limit - axisLeft.rangeStart);
                    YAxis axisLeftLines = chart.getAxisLeft();
                    // Cleared first, so each pass leaves only this one goal line.
                    axisLeftLines.limitLines.clear();
                    Context context = chart.getContext();
                    String goalLabel = goal.unit.format(count, context);
                    Description goalLine = new Description();
                    goalLine.xPos = 0.0f;
                    goalLine.yPos = 2.0f;
                    goalLine.color = Color.rgb(237, 91, 91);
                    goalLine.style = Paint.Style.FILL_AND_STROKE;
                    goalLine.size = 3;
                    goalLine.xPos = goalValue;
                    goalLine.text = goalLabel;
                    int labelColor = PickerUtilsKt.resolveColor(chart.getContext(), android.R.attr.textColorPrimary);
                    goalLine.yPos = Utils.convertDpToPixel(1.0f);
                    goalLine.color = labelColor;
                    goalLine.textColor = labelColor;
                    // The line is thicker when the goal lies above half the axis height. A goal of
                    // 40 under a top of 55 gives 0.73 and size 2; a goal of 10 gives 0.18 and size
                    // 1.
                    goalLine.size = goalValue / chart.getAxisLeft().rangeEnd > 0.5 ? 2 : 1;
                    // This is 12 times the user's font scale: 12 at the default text size and 15.6
                    // at a 1.3 font scale.
                    goalLine.setTextSize(12 * chart.getContext().getResources().getDisplayMetrics().scaledDensity
                            / chart.getContext().getResources().getDisplayMetrics().density);
                    goalLine.typeface = Typeface.create("sans-serif-medium", 0);
                    ArrayList limitLines = axisLeftLines.limitLines;
                    limitLines.add(goalLine);
                    if (limitLines.size() > 6) {
                        Log.e("MPAndroiChart",
                                "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
                    }
                } else {
                    // Without a goal for this interval, the old line is removed and the axis top
                    // is no longer pinned.
                    chart.getAxisLeft().limitLines.clear();
                    chart.getAxisLeft().customEnd = false;
                }
                chart.getXAxis().valueFormatter = new IntervalAxisFormatter(interval);
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();
                ScaleRange scaleRange;
                // Fewer than seven bars get a fixed scale of 1 to 1, which means no zoom;
                // otherwise the interval decides.
                if (barEntries.size() < 7) {
                    scaleRange = new ScaleRange(1.0f, 1.0f);
                } else {
                    scaleRange = interval.scaleRange();
                }
                float maxScale = scaleRange.maxScale;
                // A max scale of 0 means no upper zoom limit, and the min scale is never below 1.
                // Each bound change is followed by constrainMatrix so the current viewport matrix
                // is brought within the new bound.
                viewPortHandler.maxScaleX = maxScale == 0.0f ? Float.MAX_VALUE : maxScale;
                viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
                float minScale = scaleRange.minScale;
                viewPortHandler.minScaleX = minScale < 1.0f ? 1.0f : minScale;
                viewPortHandler.constrainMatrix(viewPortHandler.matrix, viewPortHandler.contentRect);
                ScaleRange minRange = interval.scaleRange();
                ScaleRange maxRange = interval.scaleRange();
                // Pinch scaling is off when the interval's own min and max scale are equal. This
                // check uses interval.scaleRange() even when fewer than seven bars forced 1 to 1
                // above.
                chart.setScaleEnabled(!(minRange.minScale == maxRange.maxScale));
                BarSeries barDataSet = new BarSeries(barEntries);
                barDataSet.color = Color.rgb(255, 187, 115);
                barDataSet.barShadowColor = 1;
                barDataSet.borderColor = Color.rgb(215, 215, 215);
                barDataSet.shadowColor = -16777216;
                barDataSet.shadowAlpha = 120;
                barDataSet.stackLabels = new String[]{"Stack"};
                barDataSet.color = Color.rgb(0, 0, 0);
                // The same font-scaled 12 as the goal label, then converted from dp to pixels.
                barDataSet.valueTextSize = Utils.convertDpToPixel(12 * chart.getContext().getResources().getDisplayMetrics().scaledDensity
                        / chart.getContext().getResources().getDisplayMetrics().density);
                barDataSet.valueFormatter = barChartData.unit.valueFormatter(chart.getContext());
                int textColor = PickerUtilsKt.resolveColor(chart.getContext(), android.R.attr.textColorPrimary);
                // Both lists are cleared and refilled with one color, the primary text color here
                // and colorPrimary below. Each pass therefore replaces them rather than appending.
                ArrayList colorList = barDataSet.colorList;
                colorList.clear();
                colorList.add(Integer.valueOf(textColor));
                int barColor = PickerUtilsKt.resolveColor(chart.getContext(), R.attr.colorPrimary);
                // colors may still be null on a fresh series, so the list is created before it is
                // cleared.
                if (barDataSet.colors == null) {
                    barDataSet.colors = new ArrayList<>();
                }
                barDataSet.colors.clear();
                barDataSet.colors.add(Integer.valueOf(barColor));
                List dataSetList = CollectionsKt.listOf(barDataSet);
                BarChartContent barData = new BarChartContent();
                // All bounds start at the opposite extremes, -Float.MAX_VALUE and Float.MAX_VALUE,
                // before calcMinMax runs on the assigned data sets.
                barData.yMax = -3.4028235E38f;
                barData.yMin = Float.MAX_VALUE;
                barData.xMax = -3.4028235E38f;
                barData.xMin = Float.MAX_VALUE;
                barData.leftAxisMax = -3.4028235E38f;
                barData.leftAxisMin = Float.MAX_VALUE;
                barData.rightAxisMax = -3.4028235E38f;
                barData.rightAxisMin = Float.MAX_VALUE;
                barData.dataSets = dataSetList;
                barData.calcMinMax();
                barData.barWidth = 0.3f;
                chart.setData(barData);
                // Only when the chart has no restored state does it zoom to the interval's max
                // scale and scroll to the last bar. CollectionsKt.last throws
                // NoSuchElementException on an empty list, so this path needs at least one entry.
                if (!chart.stateRestored) {
                    ScaleRange zoomRange = interval.scaleRange();
                    float lastX = CollectionsKt.last(barEntries).x;
                    chart.zoomAndCenter(zoomRange.maxScale, 1.0f, lastX, 0.0f);
                    chart.moveViewToX(CollectionsKt.last(barEntries).x);
                }
            } else {
                // Null chart data leaves the chart empty.
                chart.setData(null);
            }
            // The old highlight is cleared before the refresh. The flow's highlight is reapplied
            // further down whenever bit 1, 4 or 8 is set.
            chart.highlightValue(null, false);
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
        if ((flags & 13L) != 0L) {
            HighlightableChart highlightableChart = chart;
            try {
                // This runs after any data update in the same pass, so the highlight lands on the
                // new data. Any exception it throws is dropped, and the button bindings below
                // still run.
                highlightableChart.highlightValue(highlight, true);
            } catch (Exception unused) {
            }
        }
        // Only invalidateAll sets bit 8, so the listener and each button's fixed interval and
        // label are set on full rebinds.
        if ((flags & 8L) != 0L) {
            HighlightableChart selectableChart = chart;
            CallbackDispatcher chartSelectionListener = this.chartSelectionListener;
            selectableChart.setOnChartValueSelectedListener(new ChartSelectionListener(9, chartSelectionListener));
            dailyButton.setInterval(Interval.Daily);
            dailyButton.setLabel(root.getResources().getString(R.string.daily_button_label));
            weeklyButton.setInterval(Interval.Weekly);
            weeklyButton.setLabel(root.getResources().getString(R.string.weekly_button_label));
            monthlyButton.setInterval(Interval.Monthly);
            monthlyButton.setLabel(root.getResources().getString(R.string.monthly_button_label));
            yearlyButton.setInterval(Interval.Yearly);
            yearlyButton.setLabel(root.getResources().getString(R.string.yearly_button_label));
        }
        // A new view model or a full rebind passes the view model down to all four buttons.
        if ((flags & 12L) != 0L) {
            dailyButton.setViewModel(chartViewModel);
            weeklyButton.setViewModel(chartViewModel);
            monthlyButton.setViewModel(chartViewModel);
            yearlyButton.setViewModel(chartViewModel);
        }
        // Child bindings run on every pass, even when this binding has no bits set.
        dailyButton.executePendingBindings();
        weeklyButton.executePendingBindings();
        monthlyButton.executePendingBindings();
        yearlyButton.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (dailyButton.hasPendingBindings()) {
            return true;
        }
        if (weeklyButton.hasPendingBindings()) {
            return true;
        }
        if (monthlyButton.hasPendingBindings()) {
            return true;
        }
        if (yearlyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 instead of OR-ing it. Bit 8 is in every mask that executeBindings checks,
            // so the next pass redoes everything.
            dirtyFlags = 8L;
        }
        dailyButton.invalidateAll();
        weeklyButton.invalidateAll();
        monthlyButton.invalidateAll();
        yearlyButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object observable) {
        // Local id 0 is the highlight flow and 1 the chart data LiveData, matching the ids used
        // when they were registered. A true result reports the change as handled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChartFlow(fieldId);
            case 1:
                return onChangeViewModelBarChartDataState(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The buttons share this lifecycle owner with the parent binding.
        dailyButton.setLifecycleOwner(lifecycleOwner);
        weeklyButton.setLifecycleOwner(lifecycleOwner);
        monthlyButton.setLifecycleOwner(lifecycleOwner);
        yearlyButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(StatsChartsViewModel chartViewModel) {
        viewModel = chartViewModel;
        synchronized (this) {
            // Bit 4 is in masks 13, 14 and 12, so the next pass re-reads both sources from the new
            // view model and hands it to the buttons.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public final boolean onChangeViewModelChartFlow(int fieldId) {
        // Only field id 0 marks bit 1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBarChartDataState(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                changed = true;
            }
        }
        return changed;
    }

    static {
        // Seven view slots: 0 is the card, 1 the chart, 2 the button row, and 3 to 6 are four
        // includes of the same button layout inside slot 2. This matches the casts in the
        // constructor.
        IncludedLayouts taggedHolder = new IncludedLayouts(7);
        includedLayouts = taggedHolder;
        taggedHolder.setArrays(
                2,
                new String[]{
                        "bar_chart_interval_selection_btn",
                        "bar_chart_interval_selection_btn",
                        "bar_chart_interval_selection_btn",
                        "bar_chart_interval_selection_btn"},
                new int[]{
                        3,
                        4,
                        5,
                        6},
                new int[]{
                        R.layout.bar_chart_interval_selection_btn,
                        R.layout.bar_chart_interval_selection_btn,
                        R.layout.bar_chart_interval_selection_btn,
                        R.layout.bar_chart_interval_selection_btn});
    }

    public BarChartBinding(View view) {
        this(view, BoundViewHolder.mapBindings(view, 7, includedLayouts, null));
    }

    private BarChartBinding(View view, Object[] mapBindings) {
        super(null, view, (TheBarChart) mapBindings[1]);
        chartSelectionListener = new CallbackDispatcher(26, this);
        chart.setTag(null);
        ((MaterialCardView) mapBindings[0]).setTag(null);
        ((LinearLayout) mapBindings[2]).setTag(null);
        // Each button binding is linked back to this one as its container. The null check guards
        // only that link; the field still takes whatever value was mapped.
        IntervalButtonBinding dailyBinding = (IntervalButtonBinding) mapBindings[3];
        this.dailyButton = dailyBinding;
        if (dailyBinding != null) {
            dailyBinding.containingBinding = this;
        }
        IntervalButtonBinding weeklyBinding = (IntervalButtonBinding) mapBindings[4];
        this.weeklyButton = weeklyBinding;
        if (weeklyBinding != null) {
            weeklyBinding.containingBinding = this;
        }
        IntervalButtonBinding monthlyBinding = (IntervalButtonBinding) mapBindings[5];
        this.monthlyButton = monthlyBinding;
        if (monthlyBinding != null) {
            monthlyBinding.containingBinding = this;
        }
        IntervalButtonBinding yearlyBinding = (IntervalButtonBinding) mapBindings[6];
        this.yearlyButton = yearlyBinding;
        if (yearlyBinding != null) {
            yearlyBinding.containingBinding = this;
        }
        setRootTag(view);
        // Sets bit 8, so the first pass binds everything.
        invalidateAll();
    }
}
