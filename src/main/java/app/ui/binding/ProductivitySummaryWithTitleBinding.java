/*
 * Binds a title TextView above an included block of time rows, passing a ProductivitySummary down
 * to that block and a text to the title. setText and setItem store the value, OR in bit 1 or 2 and
 * request a rebind. executeBindings takes and clears the bits under the lock, sets the title,
 * forwards the item and then always flushes the included rows. Invalidation, pending checks and
 * the lifecycle owner are forwarded to timeRows, so parent and child stay in step.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.ProductivitySummary;
import app.core2.BindingAdapters;
import app.databinding.IncludedLayouts;
import app.databinding.BoundViewHolder;
import app.dispatch.CallbackDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds a text with a click listener above included time rows. Dirty bits: 1 = text, 2 = item, 4 =
 * full invalidate.
 */
public final class ProductivitySummaryWithTitleBinding extends LabeledTextBinding {
    public static final IncludedLayouts includedLayouts;
    /**
     * It is handed this binding and is attached to textView as its text-changed listener, not as a
     * click listener.
     */
    public final CallbackDispatcher clickListener;
    public long dirtyFlags;
    /**
     * Taken from bindings index 2, where the static table places the included layout.
     */
    public final TimeRowsBinding timeRows;

    public ProductivitySummaryWithTitleBinding(View rootView) {
        // mapBindings is called once here, so the same array supplies the text view to the
        // superclass and the other views below.
        this(rootView, BoundViewHolder.mapBindings(rootView, 3, includedLayouts, null));
    }

    // The views are looked up once and shared with the superclass constructor
    private ProductivitySummaryWithTitleBinding(View rootView, Object[] bindings) {
        super(null, rootView, (TextView) bindings[1]);
        this.clickListener = new CallbackDispatcher(28, this);
        // Replaced by the invalidateAll at the end of the constructor, which leaves only bit 4.
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);
        this.timeRows = (TimeRowsBinding) bindings[2];
        if (this.timeRows != null) {
            // Links the included binding back to this one.
            this.timeRows.containingBinding = this;
        }
        this.textView.setTag(null);
        this.setRootTag(rootView);
        // Runs after timeRows is linked, because invalidateAll also invalidates timeRows.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Both fields are read once, so one pass works from one consistent pair.
        String text = this.text;
        ProductivitySummary item = this.item;
        // 5 is bits 1 and 4: the text changed, or a full invalidate.
        long textFlags = (flags & 5L);

        // 6 is bits 2 and 4, so the item is pushed down again after a full invalidate.
        if ((flags & 6L) != 0L) {
            // Worked case: setItem alone leaves flags 2, so mask 6 matches and the item is pushed,
            // while mask 5 does not and the title is left alone.
            this.timeRows.setItem(item);
        }

        if (textFlags != 0) {
            BindingAdapters.setTextValue(this.textView, text);
        }

        if ((flags & 4L) != 0L) {
            // Attached only on a full invalidate, so it is attached once.
            BindingAdapters.setTextChangedListener(this.textView, clickListener);
        }

        // Runs on every pass, so changes inside the included rows are flushed even when this
        // binding has nothing dirty.
        this.timeRows.executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Cascades so the included rows rebind as well.
        this.timeRows.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.timeRows.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        // Nothing is registered for observation, so every field change is reported as no change.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.timeRows.setLifecycleOwner(owner);
    }

    @Override
    public void setItem(ProductivitySummary item) {
        // Stored before the bit is set, so any pass that sees bit 2 reads the new item.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public void setText(String text) {
        // Stored before bit 1 is set, so the pass that handles bit 1 reads this text.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    static {
        includedLayouts = new IncludedLayouts(3);
        // The layout included at bindings index 2 from root index 0.
        includedLayouts.setArrays(0,
                new String[]{"productivity_summary_without_title"},
                new int[]{2},
                new int[]{R.layout.productivity_summary_without_title});
    }
}
