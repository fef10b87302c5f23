/*
 * Binds a text-input dropdown to a goal label and a click callback. Each setter stores its value,
 * sets a dirty bit and requests a rebind, and executeBindings later applies only the parts whose
 * bits are set. The shown text is built from the label's type and unit, or falls back to a none
 * string when no label is set. Clicks go through a ClickListener back to onClick, which forwards
 * them to the current callback.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import app.chart.UiGoal;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import callback.Callback;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownFieldBinding extends BoundViewHolder implements ClickHandler {
    public final AutoCompleteTextView dropdown;
    public final TextInputLayout dropdownLayout;
    /**
     * Dirty bits: 1 is the label, 2 the callback and 4 a full rebind. 8 and 16 are only ever set
     * on the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public Callback callback;
    public UiGoal formattedLabel;
    public final ClickListener clickListener;

    public DropdownFieldBinding(View rootView) {
        super(rootView, 0, null);

        Object[] bindings = BoundViewHolder.mapBindings(rootView, 2, null, null);
        this.dropdownLayout = (TextInputLayout) bindings[0];
        this.dirtyFlags = -1L;
        this.dropdownLayout.setTag(null);

        this.dropdown = (AutoCompleteTextView) bindings[1];
        this.dropdown.setTag(null);
        this.setRootTag(rootView);

        // Created once and attached during the first binding pass. It reads the callback field at
        // click time, so changing the callback needs no view update.
        this.clickListener = new ClickListener(1, 0, this);
        this.invalidateAll();
    }

    @Override
    public void onClick(int viewId) {
        Callback callback = this.callback;
        if (callback != null) {
            // Does nothing until a callback is set; otherwise the callback's stored index is
            // passed to its target.
            callback.target.onCallback(callback.index);
        }
    }

    @Override
    public void executeBindings() {
        int useDefaultText = 0;
        long flags;

        // Flags are read and cleared under the lock, so a setter that runs during this pass marks
        // a new pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UiGoal label = this.formattedLabel;
        // Mask 5 covers the label bit and the full-rebind bit. For example, after
        // setFormattedLabel alone flags is 1, so only the text is refreshed and the click listener
        // is left as is.
        long textFlags = (flags & 5L);
        String text = null;

        if (textFlags != 0) {
            if (label != null) {
                Context context = this.root.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                text = context.getString(label.type.amountLabelRes(), label.unit.format(label.count, context));
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            }

            if (text == null) {
                useDefaultText = 1;
            } else {
                useDefaultText = 0;
            }

            if (textFlags != 0) {
                if (useDefaultText != 0) {
                    flags |= 0x10L;
                } else {
                    flags |= 8L;
                }
            }

            // Without a label a placeholder string is shown
            AutoCompleteTextView v = this.dropdown;
            String resolvedText;
            if (useDefaultText != 0) {
                resolvedText = v.getResources().getString(R.string.goal_none);
            } else {
                resolvedText = text;
            }
            text = resolvedText;
        }

        if ((flags & 4L) != 0L) {
            this.dropdown.setOnClickListener(this.clickListener);
        }

        if (textFlags != 0) {
            BindingAdapters.setTextValue(this.dropdown, text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        return false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    public void setFormattedLabel(UiGoal formattedLabel) {
        this.formattedLabel = formattedLabel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
