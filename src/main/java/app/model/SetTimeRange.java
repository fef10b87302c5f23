/*
 * Transform that rewrites a Record's time range by passing it through another Transform, such as
 * StartTime or EndTime.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;

public final class SetTimeRange implements Transform {
  public final Transform change;
  
  public SetTimeRange(final Transform change) {
    this.change = change;
  }
  
  public final Object apply(final Object record) {
    final Record record2 = (Record)record;
    Intrinsics.checkNotNullParameter(record2, "record");
    final ClosedRange timeRange = record2.timeRange;
    // A record with no time range is returned as the same instance. Otherwise change rewrites the
    // range, and mask 63 (0x3F, bit 0x40 clear) keeps count, id and date while taking the new
    // range.
    return (timeRange != null) ? Record.copy(record2, 0L, 0, null, (ClosedRange)change.apply(timeRange), 63) : record2;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof SetTimeRange))
      return false; 
    final SetTimeRange other = (SetTimeRange)obj;
    return !Intrinsics.areEqual(change, other.change) ? false : true;
  }
  
  public final int hashCode() {
    return change.hashCode();
  }
  
  public final String toString() {
    return "TimeRange(change=" + change + ")";
  }
}
