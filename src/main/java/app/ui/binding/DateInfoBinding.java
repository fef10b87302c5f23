package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;

import app.chart.Separator;
import app.chart.Total;

/**
 * Binds a separator's date and total to two texts. Bits: 1 separator, 2 formatter, 4 full rebind.
 */
public final class DateInfoBinding extends Y.k_2 {
    public Separator separator;
    public V0.l_2 formatter;
    public long dirtyFlags;
    public final TextView dateText;
    public final TextView detailText;

    public DateInfoBinding(Y.d_2 bindingComponent, View root, TextView dateText, TextView detailText) {
        super(root, 0, bindingComponent);
        this.dateText = dateText;
        this.detailText = detailText;
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Separator separator = this.separator;
        V0.l_2 formatter = this.formatter;
        long dateFlags = 7L & flags;
        String text = null;
        String detail;
        if (dateFlags != 0L) {
            LocalDate date = separator != null ? separator.date : null;
            String dateString = formatter != null ? formatter.d(date) : null;
            // The detail depends only on the separator (5 = 1 | 4), so a formatter change leaves
            // it untouched.
            if ((flags & 5L) != 0L) {
                Total total;
                if (separator != null) {
                    total = separator.total;
                } else {
                    total = null;
                }
                if (total != null) {
                    Context context = e.getContext();
                    long count = total.count;
                    // A zero total gives an empty detail, not a formatted zero. A null total
                    // leaves the detail null.
                    text = count == 0L ? "" : total.unit.format(count, context);
                }
            }
            // Order matters: the total text moves to the detail before the variable is reused for
            // the date.
            detail = text;
            text = dateString;
        } else {
            detail = null;
        }
        if (dateFlags != 0L) {
            V0.f_2.i0(dateText, text);
        }
        if ((flags & 5L) != 0L) {
            V0.f_2.i0(detailText, detail);
        }
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final void setFormatter(V0.l_2 formatter) {
        this.formatter = formatter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        d(5);
        p();
    }
}
