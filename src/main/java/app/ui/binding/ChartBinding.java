/*
 * Base binding for the chart card: it holds the bar chart view and the current view model, and
 * leaves setViewModel to subclasses.
 */
package app.ui.binding;

import android.view.View;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.pages.StatsChartsViewModel;
import com.jalvoto.skillapp.shared.chart.TheBarChart;

public abstract class ChartBinding extends BoundViewHolder {

    public final TheBarChart chart;
    public StatsChartsViewModel viewModel;

    public ChartBinding(BindingComponent bindingComponent, View view, TheBarChart theBarChart) {
        // Two observable slots, which BarChartBinding uses as local field ids 0 and 1.
        super(view, 2, bindingComponent);
        this.chart = theBarChart;
    }

    public abstract void setViewModel(StatsChartsViewModel chartViewModel);
}
