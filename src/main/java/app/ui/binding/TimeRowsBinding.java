package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.chart.ProductivitySummary;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

/**
 * Abstract base for two DurationTextBinding rows in a container; the two observable slots belong
 * to these rows.
 */
public abstract class TimeRowsBinding extends BoundViewHolder {
    public final LinearLayout container;
    public final DurationTextBinding endTime;
    public ProductivitySummary item;
    public final DurationTextBinding startTime;

    public TimeRowsBinding(BindingComponent component, View rootView,
                           DurationTextBinding startTime, LinearLayout container,
                           DurationTextBinding endTime) {
        super(rootView, 2, component);
        this.startTime = startTime;
        this.container = container;
        this.endTime = endTime;
    }

    public abstract void setItem(ProductivitySummary item);
}
