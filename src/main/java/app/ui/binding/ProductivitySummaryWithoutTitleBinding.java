/*
 * Fills two included duration rows, last seven days and total, from one ProductivitySummary. Both
 * rows get the item's unit, and one gets its lastWeekCount and the other its totalCount. setItem
 * stores the item and sets bit 4. executeBindings takes and clears the bits under the lock, pushes
 * unit and counts on bit 4 or 8, sets the fixed row labels on bit 8 and then flushes both rows.
 * invalidateAll, hasPendingBindings and setLifecycleOwner reach both rows, so the rows rebind and
 * observe along with this binding.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.view.View;
import android.widget.LinearLayout;

import app.chart.ProductivitySummary;
import app.chart.TimeUnit;
import app.databinding.IncludedLayouts;
import app.databinding.BindingComponent;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fills both time rows from one ProductivitySummary item. Dirty bits: 1 = lastSevenDays (slot 0),
 * 2 = total (slot 1), 4 = item, 8 = full invalidate.
 */
public final class ProductivitySummaryWithoutTitleBinding extends TimeRowsBinding {
    public static final IncludedLayouts includedLayouts;
    /**
     * Starts at 0, and the constructor does not call invalidateAll. Labels appear only after
     * invalidateAll, and values only after invalidateAll or setItem.
     */
    public long dirtyFlags;

    public ProductivitySummaryWithoutTitleBinding(BindingComponent component, View rootView,
                                DurationTextBinding lastSevenDays, LinearLayout container,
                                DurationTextBinding total) {
        super(component, rootView, lastSevenDays, container, total);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductivitySummary item = this.item;
        // 0xC is bits 4 and 8: the item changed, or a full invalidate.
        long itemFlags = (flags & 0xCL);
        long totalCount = 0L;
        long lastWeekCount = 0L;
        TimeUnit unit = null;

        // A null item still reaches the rows below, as a null unit and counts of 0.
        if (itemFlags != 0 && item != null) {
            unit = item.unit;
            totalCount = item.totalCount;
            lastWeekCount = item.lastWeekCount;
        }

        // The row labels are fixed resources, so they are set only on a full invalidate.
        if ((flags & 0x8L) != 0L) {
            this.lastSevenDays.setLabel(this.root.getResources().getString(R.string.last_seven_days));
            this.total.setLabel(this.root.getResources().getString(R.string.total));
        }

        if (itemFlags != 0) {
            this.lastSevenDays.setTimeUnit(unit);
            // The start row shows lastWeekCount and the end row shows totalCount, each with the
            // same unit.
            this.lastSevenDays.setDuration(lastWeekCount);
            this.total.setTimeUnit(unit);
            this.total.setDuration(totalCount);
        }

        // Both children are flushed on every pass, whatever is dirty here.
        this.lastSevenDays.executePendingBindings();
        this.total.executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // Cascades so both included rows rebind.
        this.lastSevenDays.invalidateAll();
        this.total.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either row counts as pending work here.
        if (this.lastSevenDays.hasPendingBindings()) {
            return true;
        }
        if (this.total.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        // Slots 0 and 1 set bits 1 and 2, which neither mask in executeBindings reads. Such a
        // change only keeps hasPendingBindings true until the next pass.
        switch (fieldIndex) {
            case 0:
                return this.onLastSevenDaysChanged(fieldId);
            case 1:
                // Slot 1 is total and maps to bit 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.lastSevenDays.setLifecycleOwner(owner);
        this.total.setLifecycleOwner(owner);
    }

    @Override
    public void setItem(ProductivitySummary item) {
        // Stored before bit 4 is set, so any pass that sees the bit reads the new item.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    /**
     * Handles slot 0. fieldId 0 marks bit 1 and reports a change, and any other id reports none.
     */
    public boolean onLastSevenDaysChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    static {
        includedLayouts = new IncludedLayouts(3);
        // The same layout is included twice, at bindings indices 1 and 2.
        includedLayouts.setArrays(0,
                new String[]{"time_with_label", "time_with_label"},
                new int[]{1, 2},
                new int[]{R.layout.time_with_label, R.layout.time_with_label});
    }
}
