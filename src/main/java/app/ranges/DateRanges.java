/*
 * Builds a Kotlin closed range of dates, so both ends count in contains; a start after the end
 * gives an empty range.
 */
package app.ranges;

import java.time.LocalDate;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

/**
 * Date ranges with both ends included.
 */
public final class DateRanges {
    private DateRanges() {
    }

    public static ClosedRange<LocalDate> rangeOf(LocalDate start, LocalDate endInclusive) {
        return RangesKt.rangeTo(start, endInclusive);
    }
}
