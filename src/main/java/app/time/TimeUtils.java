package app.time;

import java.time.LocalDate;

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
}
