/*
 * A ChartItem pairing a date with a Total, compared and hashed by both fields.
 */
package app.chart;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class Separator extends ChartItem {
    public final LocalDate date;

    public final Total total;

    public Separator(LocalDate date, Total total) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Both arguments are required: a null date or total fails at construction, so equals and
        // hashCode never meet null.
        Intrinsics.checkNotNullParameter(total, "total");
        this.date = date;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Separator)) {
            return false;
        }
        Separator separator = (Separator) obj;
        // The totals are compared only when the dates already match.
        if (Intrinsics.areEqual(this.date, separator.date)) {
            return Intrinsics.areEqual(this.total, separator.total);
        }
        return false;
    }

    public final int hashCode() {
        return this.total.hashCode() + (this.date.hashCode() * 31);
    }

    public final String toString() {
        return "Separator(date=" + this.date + ", total=" + this.total + ")";
    }
}
