/*
 * Takes the duration's whole minutes modulo 60, e.g. 125 min gives 5; a negative duration gives a
 * value from -59 to 0.
 */
package time;

import java.time.Duration;

/**
 * Parts of a duration.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * The minutes past the whole hours.
     */
    public static long minutesPart(Duration duration) {
        return duration.toMinutes() % 60;
    }
}
