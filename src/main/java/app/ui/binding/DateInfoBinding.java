/*
 * Binds a separator's date and total into two text views. setFormatter stores the formatter, sets
 * a dirty bit under the object's lock and requests a rebind. executeBindings then snapshots and
 * clears the bits and rewrites only the views those bits affect, so the date line and the detail
 * line refresh independently.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;

import app.chart.Separator;
import app.chart.Total;
import app.core2.BindingAdapters;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

import formatting.DateFormatter;

public final class DateInfoBinding extends BoundViewHolder {
    public Separator separator;
    public DateFormatter formatter;
    /**
     * Bit 2 marks a formatter change and bit 4 a full invalidation; bits 1, 2 and 4 drive the date
     * text, while only bits 1 and 4 drive the detail text.
     */
    public long dirtyFlags;
    public final TextView dateText;
    public final TextView detailText;

    public DateInfoBinding(BindingComponent bindingComponent, View root, TextView dateText, TextView detailText) {
        super(root, 0, bindingComponent);
        this.dateText = dateText;
        this.detailText = detailText;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Because the bits are read and cleared under the lock, a setter that runs during this
        // pass sets its bit afterward and triggers another pass, so its change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Separator separator = this.separator;
        DateFormatter formatter = this.formatter;
        long dateFlags = 7L & flags;
        String text = null;
        String detail;
        if (dateFlags != 0L) {
            LocalDate date = separator != null ? separator.date : null;
            String dateString = formatter != null ? formatter.format(date) : null;
            if ((flags & 5L) != 0L) {
                Total total;
                if (separator != null) {
                    total = separator.total;
                } else {
                    total = null;
                }
                // A missing separator or total leaves the detail null, and a zero count shows an
                // empty string rather than a formatted zero.
                if (total != null) {
                    Context context = root.getContext();
                    long count = total.count;
                    text = count == 0L ? "" : total.unit.format(count, context);
                }
            }
            // The two locals swap roles here: the total text moves to detail and the formatted
            // date takes its place for the date view.
            detail = text;
            text = dateString;
        } else {
            detail = null;
        }
        if (dateFlags != 0L) {
            BindingAdapters.setTextValue(dateText, text);
        }
        // After setFormatter alone the flags are 2, so 2 & 7 rewrites the date but 2 & 5 is zero
        // and the detail view keeps its old text.
        if ((flags & 5L) != 0L) {
            BindingAdapters.setTextValue(detailText, detail);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final void setFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
