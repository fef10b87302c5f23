package app.time;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Date and time helpers shared across the app.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current date in the device's time zone. */
    public static LocalDate today() {
        return LocalDate.now();
    }

    /** The month's short name, e.g. "Mar". */
    public static String formatMonth(Month month) {
        return month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault());
    }
}
