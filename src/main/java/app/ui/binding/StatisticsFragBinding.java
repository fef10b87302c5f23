/*
 * Binds the statistics screen, whose content lives in three included bindings: a productivity
 * summary, a bar chart and a pie chart. setState and setChartData store their value, set a dirty
 * bit, notify and ask for a rebind. Observed flows and child changes arrive through onFieldChange.
 * executeBindings takes and clears the bits under the lock, then pushes the view model's chart
 * data to both charts, the date formatter to the pie chart and the summary to the summary card.
 * Last, it flushes all three children.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.view.View;

import app.chart.ProductivitySummary;
import app.core2.StatsHelper;
import app.databinding.IncludedLayouts;
import app.databinding.BindingComponent;
import app.databinding.BindingUtils;
import app.pages.StatsChartsViewModel;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.flow.StateFlow;
import ui.StatisticsViewModel;

/**
 * Dirty bits: 1 summary state, 2 summary, 4 bar chart, 8 pie chart, 0x10 view model, 0x20
 * chartData, 0x40 full invalidate.
 */
public final class StatisticsFragBinding extends SummaryChartsBinding {
  public static final IncludedLayouts INCLUDES;

  static {
    // The three included layouts sit at slots 2, 3 and 4 under view index 1.
    INCLUDES = new IncludedLayouts(5);
    INCLUDES.setArrays(1, new String[]{"productivity_summary", "bar_chart", "pie_chart"},
        new int[]{2, 3, 4},
        new int[]{R.layout.productivity_summary, R.layout.bar_chart, R.layout.pie_chart});
  }

  /**
   * Starts at 0 and this constructor does not invalidate. Nothing binds until invalidateAll or a
   * setter runs.
   */
  public long dirtyFlags;

  public StatisticsFragBinding(final BindingComponent bindingComponent, final View root,
                                    final ChartBinding barChart,
                                    final PieChartCardBinding pieChart,
                                    final LabeledTextBinding productivitySummary) {
    super(bindingComponent, root, barChart, pieChart, productivitySummary);
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    // Taken and cleared under the lock, so bits set during the pass are kept for the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StatisticsViewModel viewModel = this.viewModel;
    StatsHelper chartData = this.chartData;
    ProductivitySummary summaryItem = null;
    StateFlow summaryFlow = null;
    StatsChartsViewModel chartViewModel = null;
    // Mask 0x51 means the summary state, the view model or everything changed.
    if ((dirtyFlags & 0x51) != 0) {
      // Chart data is read only when the view model changed or on a full invalidate.
      if ((dirtyFlags & 0x50) != 0) {
        if (viewModel != null) {
          chartViewModel = viewModel.chartData;
        }
      }
      // Read on every run of this branch, so replaceReference always gets the current flow; a null
      // view model passes null.
      if (viewModel != null) {
        summaryFlow = viewModel.summaryFlow;
      }
      // Reference id 0 sends state changes to onChangeSummaryState, which sets bit 1 and makes
      // this branch run again.
      BindingUtils.replaceReference(this, 0, summaryFlow);
      if (summaryFlow != null) {
        // Casts assume state holds a FlowBlock whose value is a ProductivitySummary; any other
        // type throws ClassCastException. A null summary leaves the item null.
        summaryItem = (ProductivitySummary) summaryFlow
            .getValue();
      }
    }
    // Example: setState leaves 0x10, which passes 0x51 and 0x50 but not 0x60 or 0x40. The summary
    // and both charts rebind, while the pie formatter and the label stay as they were.
    if ((dirtyFlags & 0x50) != 0) {
      // Both charts receive the same ChartData instance.
      this.barChart.setViewModel(chartViewModel);
      this.pieChart.setViewModel(chartViewModel);
    }
    // Mask 0x60 means chartData changed or everything was invalidated.
    if ((dirtyFlags & 0x60) != 0) {
      // The StatsHelper goes to the pie chart only; the bar chart gets no formatter here.
      this.pieChart.setDateFormatter(chartData);
    }
    if ((dirtyFlags & 0x51) != 0) {
      // A null view model or flow passes a null item here.
      this.productivitySummary.setItem(summaryItem);
    }
    if ((dirtyFlags & 0x40) != 0) {
      // The label text is fixed, so it is set only on a full invalidate.
      this.productivitySummary.setText(root.getResources().getString(R.string.productivity_summary_title));
    }
    // Child bindings are flushed in the same pass as this one.
    productivitySummary.executePendingBindings();
    barChart.executePendingBindings();
    pieChart.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    // This binding's bits are checked first, then each child in turn, and the first hit returns
    // true.
    synchronized (this) {
      if ((dirtyFlags) != 0) {
        return true;
      }
    }
    if (productivitySummary.hasPendingBindings()) {
      return true;
    }
    if (barChart.hasPendingBindings()) {
      return true;
    }
    if (pieChart.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x40 passes every mask in executeBindings, so all branches run.
      dirtyFlags = 0x40;
    }
    // Children are invalidated as well so their own text and data are rebound, not only this
    // binding's.
    productivitySummary.invalidateAll();
    barChart.invalidateAll();
    pieChart.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId,
                                     final Object object) {
    switch (localFieldId) {
      case 0: {
        return onChangeSummaryState(fieldId);
      }
      case 1: {
        return onChangeSummary(fieldId);
      }
      case 2: {
        return onChangeBarChart(fieldId);
      }
      case 3: {
        // No mask in executeBindings tests bit 0x8, so the pass it starts only flushes the three
        // children.
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x8L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child gets the same owner, so their observers follow this binding's lifecycle.
    productivitySummary.setLifecycleOwner(lifecycleOwner);
    barChart.setLifecycleOwner(lifecycleOwner);
    pieChart.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setChartData(final StatsHelper chartData) {
    // The field is written before the bit is set, so a pass that sees the bit reads the new value.
    this.chartData = chartData;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void setState(final StatisticsViewModel viewModel) {
    // Same order as setChartData: value first, then bit 0x10, then the notify and the rebind.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * These handlers set their bit only for field id 0; other ids return false and leave dirtyFlags
   * as it was.
   */
  public final boolean onChangeBarChart(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSummary(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSummaryState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
}
