/*
 * Static helpers with no instances. The formatter and the zone are captured when the class loads,
 * so a later change of locale or time zone does not reach them, while today and formatMonth read
 * the current defaults on every call.
 */
package app.time;

import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Date and time helpers shared across the app.
 */
public final class TimeUtils {
    /** A date and time as the restore list shows a backup's creation, in the device's locale. */
    public static final DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT);

    /** The device's time zone. */
    public static final ZoneId zone = ZoneId.systemDefault();

    private TimeUtils() {
    }

    /** The current date in the device's time zone. */
    public static LocalDate today() {
        // Reads the default zone at the time of the call, not the zone field above.
        return LocalDate.now();
    }

    /** The first day of the epoch, where the charts count their bars from. */
    public static LocalDate epoch() {
        return LocalDate.ofEpochDay(0L);
    }

    /** The month's short name, e.g. "Mar". */
    public static String formatMonth(Month month) {
        // The standalone form is the one used when the month name appears on its own.
        return month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault());
    }
}
