/*
 * Groups three nested bindings (a bar chart, a pie chart card and a labeled productivity summary)
 * under one root, with a StatisticsViewModel and a StatsHelper as its inputs. The two abstract
 * setters are left to subclasses; setState takes a StatisticsViewModel, the type of the viewModel
 * field.
 */
package app.ui.binding;

import android.view.View;

import app.core2.StatsHelper;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import ui.StatisticsViewModel;

public abstract class SummaryChartsBinding extends BoundViewHolder {
  public StatisticsViewModel viewModel;

  public StatsHelper chartData;

  public final ChartBinding barChart;

  public final PieChartCardBinding pieChart;

  public final LabeledTextBinding productivitySummary;

  public SummaryChartsBinding(final BindingComponent bindingComponent, final View root,
                              final ChartBinding barChart, final PieChartCardBinding pieChart,
                              final LabeledTextBinding productivitySummary) {
    super(root, 4, bindingComponent);
    this.barChart = barChart;
    this.pieChart = pieChart;
    this.productivitySummary = productivitySummary;
  }

  public abstract void setChartData(final StatsHelper chartData);

  public abstract void setState(final StatisticsViewModel viewModel);
}
