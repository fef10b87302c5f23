package util;

import java.time.LocalDate;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

/** Stand-in: Kotlin's rangeTo (RangesKt) for two dates, under the name the app calls it by; hands on to it. */
public final class AppUtils {
    private AppUtils() {
    }

    public static ClosedRange<LocalDate> dateRange(LocalDate start, LocalDate endInclusive) {
        return RangesKt.rangeTo(start, endInclusive);
    }
}
