/*
 * Transform on a LocalTime range that keeps its end and replaces its start with time; SetTimeRange
 * applies it to a record's range.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import java.time.LocalTime;

public final class StartTime implements Transform {
  public final LocalTime time;
  
  public StartTime(final LocalTime value) {
    Intrinsics.checkNotNullParameter(value, "value");
    time = value;
  }
  
  public final Object apply(final Object range) {
    final ClosedRange range2 = (ClosedRange)range;
    Intrinsics.checkNotNullParameter(range2, "range");
    // The order is not checked: applying 11:00 to 09:00..10:00 yields 11:00..10:00, which Kotlin
    // treats as an empty range. The range's end must be a LocalTime, or the cast fails.
    return RangesKt.rangeTo(time, (LocalTime)range2.getEndInclusive());
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof StartTime))
      return false; 
    final StartTime other = (StartTime)obj;
    return !Intrinsics.areEqual(time, other.time) ? false : true;
  }
  
  public final int hashCode() {
    return time.hashCode();
  }
  
  public final String toString() {
    return "Start(value=" + time + ")";
  }
}
