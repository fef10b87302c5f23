/*
 * Abstract row binding that holds the row's primary text, secondary text and action button views,
 * plus a mutable row state that subclasses read when binding and when handling clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

import rows.RowState;

public abstract class ActionRowBinding extends BoundViewHolder {
    /**
     * Assigned directly; nothing in this class marks the binding dirty when it changes.
     */
    public RowState state;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageButton actionButton;

    public ActionRowBinding(BindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText, ImageButton actionButton) {
        super(root, 1, bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
    }
}
