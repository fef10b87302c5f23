/*
 * Base binding for a layout with three text views. It holds a hint string, a label string and an
 * event callback, and subclasses supply the setters for all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.listeners.ViewEventCallback;

public abstract class TextPairBinding extends BoundViewHolder {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public String hintText;
    public String labelText;
    public ViewEventCallback listener;

    public TextPairBinding(
            BindingComponent bindingComponent,
            View view,
            TextView firstTextView,
            TextView secondTextView,
            TextView thirdTextView) {
        // No observable slots, so no field of this binding is watched for changes.
        super(view, 0, bindingComponent);
        this.firstText = firstTextView;
        this.secondText = secondTextView;
        this.thirdText = thirdTextView;
    }

    public abstract void setListener(ViewEventCallback listener);

    public abstract void setLabelText(String str);

    public abstract void setHintText(String str);
}
