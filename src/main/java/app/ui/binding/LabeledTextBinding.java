/*
 * Abstract binding for a single TextView that holds a productivity summary item and a text string.
 * Subclasses implement both setters and the binding pass, and no observable slots are reserved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.chart.ProductivitySummary;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

public abstract class LabeledTextBinding extends BoundViewHolder {
    public ProductivitySummary item;
    public String text;
    public final TextView textView;

    public LabeledTextBinding(BindingComponent component, View rootView, TextView textView) {
        super(rootView, 0, component);
        this.textView = textView;
    }

    public abstract void setItem(ProductivitySummary item);

    public abstract void setText(String text);
}
