/*
 * Converts a java.time.Duration to whole milliseconds and back; INSTANCE is the shared unit
 * object.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.Duration;

public final class DurationUnit extends MeasureUnit {
  public static final DurationUnit INSTANCE = new DurationUnit();
  
  public final long toLong(final Object value) {
    final Duration duration = (Duration)value;
    Intrinsics.checkNotNullParameter(duration, "value");
    // Truncates anything below a millisecond, so 1.5 ms becomes 1.
    return duration.toMillis();
  }
  
  public final Object fromLong(final long l) {
    return Duration.ofMillis(l);
  }
}
