/*
 * Binds a goal's progress card: card visibility, a label showing elapsed time against the goal
 * amount, and a linear progress value. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings clears the bits and rewrites only the views whose masks
 * match, with bit 16 standing for a full refresh.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.chart.TimeUnit;
import app.chart.UiGoal;
import ui.DisplayUtils;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;

public final class ProgressCardBinding extends BoundViewHolder {
    public UiGoal item;
    public long timeMillis;
    public int progressValue;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 16. Bit 1 is
     * the item, 4 the progress value and 8 the elapsed time.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView card;
    public final TextView label;
    public final LinearProgressIndicator progressBar;

    public ProgressCardBinding(View view) {
        this(view, BoundViewHolder.mapBindings(view, 3, null, null));
    }

    /**
     * Expects bindings to hold the card, label and progress bar at indexes 0 to 2, and clears each
     * view's tag before the first bind.
     */
    private ProgressCardBinding(View view, Object[] bindings) {
        super(view, 0, null);
        card = (MaterialCardView) bindings[0];
        card.setTag(null);
        label = (TextView) bindings[1];
        label.setTag(null);
        progressBar = (LinearProgressIndicator) bindings[2];
        progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean visible = false;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UiGoal item = this.item;
        int progressValue = this.progressValue;
        long timeMillis = this.timeMillis;
        // Example: after setTimeMillis alone the flags are 8, so 8 & 0x19 rebuilds the label while
        // 8 & 0x11 and 8 & 0x14 are zero, leaving visibility and progress untouched.
        long textFlags = 0x19L & flags;
        String text = null;
        if (textFlags != 0L) {
            // visible is computed only in the text branch, but the card's visibility is written
            // only when 0x11 matches, and every such case also matches 0x19; the card shows only
            // when an item is set.
            visible = (flags & 0x11L) != 0L && item != null;
            if (item != null) {
                Context context = root.getContext();
                int labelRes = item.type.amountLabelRes();
                TimeUnit unit = item.unit;
                // Progress text: "<current> / <goal>" wrapped in the goal type's label
                text = context.getString(labelRes, context.getString(R.string.goal_progress_format, unit.format(timeMillis, context), unit.format(item.count, context)));
            }
        }
        long progressFlags = 0x14L & flags;
        if ((flags & 0x11L) != 0L) {
            DisplayUtils.setVisibility(card, visible);
        }
        if (textFlags != 0L) {
            BindingAdapters.setTextValue(label, text);
        }
        if (progressFlags != 0L) {
            // The progress value is passed as is; no clamping or scaling against the goal happens
            // here.
            progressBar.setProgress(progressValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask executeBindings() tests (0x19, 0x11, 0x14), so visibility, text and
            // progress are all written.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final void setItem(UiGoal item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public final void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
