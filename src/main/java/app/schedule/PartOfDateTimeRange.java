/*
 * Value type pairing a LocalDate with a TimeRange, with equality and hash over both fields.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import app.time.TimeRange;

import java.time.LocalDate;

public final class PartOfDateTimeRange {

    public final LocalDate date;

    public final TimeRange range;

    public PartOfDateTimeRange(LocalDate date, TimeRange range) {
        // Only date is checked for null; equals and hashCode call range's methods directly, so
        // both need a non-null range.
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PartOfDateTimeRange)) {
            return false;
        }
        PartOfDateTimeRange partOfDateTimeRange = (PartOfDateTimeRange) other;
        return Intrinsics.areEqual(this.date, partOfDateTimeRange.date) && this.range.equals(partOfDateTimeRange.range);
    }

    @Override
    public final int hashCode() {
        // 31 * date hash + range hash, consistent with equals.
        return this.range.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PartOfDateTimeRange(date=" + this.date + ", range=" + this.range + ')';
    }
}
