/*
 * Transform on a LocalTime range that keeps its start and replaces its end with time; SetTimeRange
 * applies it to a record's range.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import java.time.LocalTime;

public final class EndTime implements Transform {
  public final LocalTime time;
  
  public EndTime(final LocalTime value) {
    Intrinsics.checkNotNullParameter(value, "value");
    time = value;
  }
  
  public final Object apply(final Object range) {
    final ClosedRange range2 = (ClosedRange)range;
    Intrinsics.checkNotNullParameter(range2, "range");
    // The order is not checked: applying 08:00 to 09:00..10:00 yields 09:00..08:00, which Kotlin
    // treats as an empty range.
    return RangesKt.rangeTo((LocalTime)range2.getStart(), time);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof EndTime))
      return false; 
    final EndTime other = (EndTime)obj;
    return !Intrinsics.areEqual(time, other.time) ? false : true;
  }
  
  public final int hashCode() {
    return time.hashCode();
  }
  
  public final String toString() {
    return "End(value=" + time + ")";
  }
}
