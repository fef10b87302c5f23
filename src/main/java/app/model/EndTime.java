package app.model;

import runtime.KotlinIntrinsics;
import util.Ranges;
import range.DateTimeRange;
import j$.time.LocalTime;

/**
 * Replaces the end of a time range with a fixed time and keeps its start.
 */
public final class EndTime implements Transform {
  public final LocalTime time;
  
  public EndTime(final LocalTime value) {
    KotlinIntrinsics.checkNotNullParameter(value, "value");
    time = value;
  }
  
  public final Object apply(final Object range) {
    final DateTimeRange range2 = (DateTimeRange)range;
    KotlinIntrinsics.checkNotNullParameter(range2, "range");
    // The argument must be a non-null DateTimeRange, or the cast or check fails.
    return Ranges.rangeOf(range2.start(), time);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof EndTime))
      return false; 
    final EndTime other = (EndTime)obj;
    return !KotlinIntrinsics.areEqual(time, other.time) ? false : true;
  }
  
  public final int hashCode() {
    return time.hashCode();
  }
  
  public final String toString() {
    return "End(value=" + time + ")";
  }
}
