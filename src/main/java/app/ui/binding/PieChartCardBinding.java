/*
 * Binds the pie chart card of the stats charts page to its view model: a period label, the pie
 * slices, the highlighted slice and the card's visibility. Four observed sources feed it: range
 * and interval LiveData in slots 0 and 1, the pie highlight flow in slot 2 and pie data in slot 3.
 * Each change comes back through onFieldChange as its own dirty bit. executeBindings reads those
 * sources, builds a styled data set when entries exist, keeps a prior selection when its skill
 * survives, then applies the flow's highlight. The selection listener is attached on a full
 * rebind.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.jalvoto.skillapp.shared.chart.ThePieChart;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import chart.listener.ChartSelectionListener;
import app.chart.Interval;
import app.chart.PieChartData;
import chartdata.ChartContent;
import app.chartdata.PieData;
import app.chartdata.PieDataSet;
import chart.HighlightableChart;
import kotlin.ranges.RangesKt;
import app.core2.BindingAdapters;
import app.core2.StatsHelper;
import app.databinding.BindingUtils;
import app.databinding.BoundViewHolder;
import app.time.TimeUtils;
import app.dispatch.CallbackDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import highlight.Highlight;
import app.model.PeriodInterval;
import androidx.lifecycle.LiveData;
import chartparts.SkillPieEntry;
import app.pages.StatsChartsViewModel;
import app.calendar.period.PeriodType;
import kotlin.ranges.ClosedRange;
import kotlin.jvm.internal.Intrinsics;
import ui.DisplayUtils;

public final class PieChartCardBinding extends BoundViewHolder {
    public final MaterialCardView card;
    public final ThePieChart chart;
    public final TextView label;
    /**
     * Dirty bits: 1 range, 2 interval, 4 highlight flow, 8 pie data, 16 date formatter, 32 view
     * model and 64 full rebind.
     */
    public long dirtyFlags;
    public final CallbackDispatcher chartListener;
    public StatsHelper dateFormatter;
    public StatsChartsViewModel viewModel;

    public PieChartCardBinding(View rootView) {
        super(rootView, 4, null);
        this.dirtyFlags = -1L;
        // Chart selection events are handed to this dispatcher. It is built once with this binding
        // and reused across passes.
        this.chartListener = new CallbackDispatcher(27, this);

        Object[] bindings = BoundViewHolder.mapBindings(rootView, 3, null, null);
        this.chart = (ThePieChart) bindings[1];
        this.label = (TextView) bindings[2];
        this.card = (MaterialCardView) bindings[0];
        this.chart.setTag(null);
        this.card.setTag(null);
        this.label.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StatsHelper dateFormatter = this.dateFormatter;
        StatsChartsViewModel viewModel = this.viewModel;
        // Mask 0x73 is range, interval, date formatter, view model and full rebind, every input of
        // the label. The highlight bit 4 and the data bit 8 are left out.
        long labelFlags = (flags & 0x73L);
        String labelText;
        Highlight highlight;
        PieChartData data;
        boolean hasData;

        if ((flags & 0x7FL) != 0L) {
            if (labelFlags != 0) {
                LiveData range;
                LiveData interval;

                if (viewModel != null) {
                    range = viewModel.rangeData;
                    interval = viewModel.intervalData;
                } else {
                    range = null;
                    interval = null;
                }

                // Slots 0 and 1 are pointed at the current view model's range and interval
                // LiveData, or cleared when there is no view model.
                this.updateRegistration(0, range);
                this.updateRegistration(1, interval);

                ClosedRange rangeValue;
                if (range != null) {
                    rangeValue = (ClosedRange) range.getValue();
                } else {
                    rangeValue = null;
                }

                Interval intervalValue;
                if (interval != null) {
                    intervalValue = (Interval) interval.getValue();
                } else {
                    intervalValue = null;
                }

                Context context = this.root.getContext();
                Intrinsics.checkNotNullParameter(context, "<this>");
                // dateFormatter must be set before any pass that rebuilds the label, because this
                // check throws on null even when no range needs formatting.
                Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");

                // Label choice works as follows: no interval gives an empty label, no range means
                // all time, the current period gives its title, and anything else gets a formatted
                // range.
                if (intervalValue == null) {
                    labelText = "";
                } else if (rangeValue == null) {
                    labelText = context.getString(R.string.all_time);
                    Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
                } else {
                    PeriodType period = intervalValue.period();
                    PeriodInterval granularity = period.getInterval();
                    LocalDate today = viewModel.useCase.clock.today();
                    LocalDate periodStart = granularity.startOf(today);
                    // periodEnd is the day before the next period starts. For example, if startOf
                    // gives the first of a month and stepUnit is months, the range runs from the
                    // first to the last day of that month, so a range equal to it shows the period
                    // title.
                    LocalDate periodEnd = granularity.startOf(today).plus(1L, granularity.stepUnit()).minusDays(1L);
                    Intrinsics.checkNotNullExpressionValue(periodEnd, "minusDays(...)");
                    // The current period is shown by its title instead of a formatted range
                    if (rangeValue.equals(RangesKt.rangeTo(periodStart, periodEnd))) {
                        labelText = context.getString(period.getTitleRes());
                        Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
                    } else {
                        labelText = period.formatRange(rangeValue, dateFormatter, context);
                    }
                }
            } else {
                labelText = null;
            }

            if ((flags & 0x64L) != 0L) {
                MutableStateFlow pieFlow;

                if (viewModel != null) {
                    pieFlow = viewModel.pieFlow;
                } else {
                    pieFlow = null;
                }

                // Slot 2 tracks the highlight flow, so a new highlight value arrives as
                // onFieldChange slot 2 and sets bit 4.
                BindingUtils.replaceReference(this, 2, pieFlow);
                if (pieFlow != null) {
                    highlight = (Highlight) pieFlow.getValue();
                } else {
                    highlight = null;
                }
            } else {
                highlight = null;
            }

            if ((flags & 0x68L) != 0L) {
                LiveData pieData;

                if (viewModel != null) {
                    pieData = viewModel.pieData;
                } else {
                    pieData = null;
                }

                // Slot 3 tracks the pie data LiveData, which is reported as bit 8.
                this.updateRegistration(3, pieData);
                if (pieData != null) {
                    data = (PieChartData) pieData.getValue();
                } else {
                    data = null;
                }

                if (data != null) {
                    hasData = true;
                } else {
                    hasData = false;
                }
            } else {
                data = null;
                hasData = false;
            }
        } else {
            labelText = null;
            highlight = null;
            data = null;
            hasData = false;
        }

        // Mask 0x68 is pie data, view model and full rebind. This block rebuilds the chart and
        // decides the card's visibility.
        if ((flags & 0x68L) != 0L) {
            ThePieChart pieChart = this.chart;
            Intrinsics.checkNotNullParameter(pieChart, "<this>");

            List entrySet;
            // Only a non-empty entry list produces a data set; null or empty data clears the chart
            // in the else branch.
            if (data != null && !(entrySet = data.entries).isEmpty()) {
                PieDataSet pieDataSet = new PieDataSet(entrySet);
                pieDataSet.selectionShift = 18.0f;
                pieDataSet.xValuePosition = 1;
                pieDataSet.yValuePosition = 1;
                pieDataSet.valueLineColor = -16777216;
                pieDataSet.valueLineWidth = 1.0f;
                pieDataSet.valueLinePart1OffsetPercentage = 75.0f;
                pieDataSet.valueLinePart1Length = 0.3f;
                pieDataSet.valueLinePart2Length = 0.4f;
                pieDataSet.valueLineVariableLength = true;

                int[] customColors = new int[]{
                        Color.parseColor("#2ecc71"),
                        Color.parseColor("#ffc41e"),
                        Color.parseColor("#e74c3c"),
                        Color.parseColor("#3498db"),
                        Color.parseColor("#9b49b6")
                };
                // The colour list is created if missing and then emptied, so the five colours
                // below replace whatever list the data set started with instead of being appended
                // to it.
                if (pieDataSet.colors == null) {
                    pieDataSet.colors = new ArrayList<>();
                }
                pieDataSet.colors.clear();

                for (int i = 0; i < 5; i++) {
                    int color = customColors[i];
                    // Each colour is rebuilt with alpha 255, forcing full opacity whatever alpha
                    // the parsed value had.
                    int opaqueColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
                    if (pieDataSet.colors == null) {
                        pieDataSet.colors = new ArrayList<>();
                    }
                    pieDataSet.colors.add(Integer.valueOf(opaqueColor));
                }

                pieChart.setDrawEntryLabels(false);
                pieDataSet.drawValues = false;

                PieDataSet[] dataSets = new PieDataSet[]{pieDataSet};
                ChartContent pieDataObj = new PieData();
                // Max bounds start at the most negative float and min bounds at the largest, the
                // usual seed for a min/max scan, before calcMinMax is called.
                pieDataObj.yMax = -3.4028235E38f;
                pieDataObj.yMin = Float.MAX_VALUE;
                pieDataObj.xMax = -3.4028235E38f;
                pieDataObj.xMin = Float.MAX_VALUE;
                pieDataObj.leftAxisMax = -3.4028235E38f;
                pieDataObj.leftAxisMin = Float.MAX_VALUE;
                pieDataObj.rightAxisMax = -3.4028235E38f;
                pieDataObj.rightAxisMin = Float.MAX_VALUE;
                ArrayList dataSetList = new ArrayList<>();
                dataSetList.add(dataSets[0]);
                pieDataObj.dataSets = dataSetList;
                pieDataObj.calcMinMax();

                pieChart.setData(pieDataObj);

                // Keep the previous selection if its skill is still part of the data
                SkillPieEntry selectedEntry = pieChart._selectedEntry;
                if (selectedEntry != null) {
                    boolean isStillPresent = false;
                    Iterator iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        // Matching is by skill id, so a skill that keeps its id across data
                        // reloads stays selected even if its value changed.
                        if (((SkillPieEntry) iterator.next()).skill.id == selectedEntry.skill.id) {
                            isStillPresent = true;
                            break;
                        }
                    }

                    if (isStillPresent) {
                        try {
                            // A second pass finds the entry's position. Index -1 maps to null,
                            // which skips highlighting.
                            Iterator indexIterator = entrySet.iterator();
                            int index = 0;
                            while (true) {
                                if (!indexIterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                if (((SkillPieEntry) indexIterator.next()).skill.id == selectedEntry.skill.id) {
                                    break;
                                }
                                index++;
                            }

                            Integer entryIndex = index;
                            if (index < 0) {
                                entryIndex = null;
                            }

                            if (entryIndex != null) {
                                // The entry position becomes the highlight's x value in data set
                                // 0, with y left NaN. For example, skill ids [7, 3, 9] with 3
                                // selected give x = 1.0.
                                float xIndex = entryIndex.intValue();
                                // If the installed data has no entries, the highlight is cleared
                                // instead.
                                if (pieChart.chartData.getEntryCount() <= 0) {
                                    pieChart.highlightValue(null, true);
                                } else {
                                    Highlight entryHighlight = new Highlight();
                                    entryHighlight.dataIndex = -1;
                                    entryHighlight.stackIndex = -1;
                                    entryHighlight.x = xIndex;
                                    entryHighlight.y = Float.NaN;
                                    entryHighlight.dataSetIndex = 0;
                                    pieChart.highlightValue(entryHighlight, true);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // The previously selected skill is gone, so no slice stays highlighted.
                        pieChart.highlightValue(null, true);
                    }
                }
                pieChart.invalidate();
            } else {
                pieChart.setData(null);
                pieChart.invalidate();
            }
            // The card is visible whenever pie data holds a value, so an empty entry list shows
            // the card with a cleared chart; null data hides it.
            this.card.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }

        // Runs after the data block, so when a view model change or full rebind triggers both, the
        // flow's highlight overrides a selection restored above. A highlight-only change (bit 4)
        // reaches just this block.
        if ((flags & 0x64L) != 0L) {
            HighlightableChart chartHighlighter = this.chart;
            Intrinsics.checkNotNullParameter(chartHighlighter, "<this>");

            try {
                // A null highlight from the flow is passed through as is. Exceptions from the
                // chart are swallowed so the rest of the pass still runs.
                chartHighlighter.highlightValue(highlight, true);
            } catch (Exception ignored) {
            }
        }

        // The selection listener is installed only on a full rebind, which the constructor
        // triggers through invalidateAll.
        if ((flags & 0x40L) != 0L) {
            ThePieChart pieChart = this.chart;
            CallbackDispatcher pieChartListener = this.chartListener;
            Intrinsics.checkNotNullParameter(pieChart, "<this>");
            Intrinsics.checkNotNullParameter(pieChartListener, "onChanged");
            pieChart.setOnChartValueSelectedListener(new ChartSelectionListener(9, pieChartListener));
        }

        // The label text is applied last, and only when one of its inputs changed.
        if (labelFlags != 0) {
            BindingAdapters.setTextValue(this.label, labelText);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Slot 0 maps to bit 1, slot 1 to bit 2, slot 2 to bit 4 and slot 3 to bit 8. Only fieldId 0,
     * a change of the whole value, is acted on; anything else returns false.
     */
    @Override
    public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        switch (fieldIndex) {
            case 0:
                return this.onRangeChanged(fieldId);
            case 1:
                return this.onIntervalChanged(fieldId);
            case 2:
                return this.onPieFlowChanged(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public boolean onIntervalChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public boolean onPieFlowChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public boolean onRangeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is in all three masks, so a new view model re-points every observation and rebuilds
     * the label, the data and the highlight.
     */
    public void setViewModel(StatsChartsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    /**
     * Bit 16 is included only in the label mask, so a new formatter refreshes just the label.
     */
    public void setDateFormatter(StatsHelper dateFormatter) {
        this.dateFormatter = dateFormatter;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
}
