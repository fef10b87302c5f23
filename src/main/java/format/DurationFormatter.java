/*
 * Converts the duration to milliseconds and has TimeUnit.Millis format that count with the given
 * context.
 */
package format;

import android.content.Context;

import app.chart.TimeUnit;

import java.time.Duration;

/**
 * A duration as the screens show it, in hours and minutes, e.g. "1 h 30 min".
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(Context context, Duration duration) {
        return TimeUnit.Millis.format(duration.toMillis(), context);
    }
}
