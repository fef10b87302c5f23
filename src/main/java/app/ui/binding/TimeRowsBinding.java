/*
 * Abstract binding for a LinearLayout holding two included duration-text bindings, named for the
 * total and for the last seven days, fed from a productivity summary item. It reserves two
 * observable slots, and subclasses implement setItem and the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.chart.ProductivitySummary;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

public abstract class TimeRowsBinding extends BoundViewHolder {
    public final LinearLayout container;
    public final DurationTextBinding total;
    public ProductivitySummary item;
    public final DurationTextBinding lastSevenDays;

    public TimeRowsBinding(BindingComponent component, View rootView,
                           DurationTextBinding lastSevenDays, LinearLayout container,
                           DurationTextBinding total) {
        super(rootView, 2, component);
        this.lastSevenDays = lastSevenDays;
        this.container = container;
        this.total = total;
    }

    public abstract void setItem(ProductivitySummary item);
}
