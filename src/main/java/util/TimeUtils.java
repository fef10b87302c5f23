/*
 * zone is read once, when the class loads, so a later change to the system default zone is not
 * seen; between is negative when end comes before start.
 */
package util;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * The time zone the app's times are taken in, and the time between two of them.
 */
public final class TimeUtils {
    public static final ZoneId zone = ZoneId.systemDefault();

    private TimeUtils() {
    }

    public static Duration between(ZonedDateTime start, ZonedDateTime end) {
        return Duration.between(start, end);
    }
}
