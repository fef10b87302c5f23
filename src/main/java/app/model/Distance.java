/*
 * Immutable distance in whole meters, ordered numerically by meters; DistanceUnit converts it to
 * and from a long.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Distance implements Comparable {
  public final long meters;
  
  public Distance(final long meters) {
    this.meters = meters;
  }
  
  /**
   * A non-Distance argument fails the cast with ClassCastException.
   */
  public final int compareTo(final Object other) {
    final Distance other2 = (Distance)other;
    Intrinsics.checkNotNullParameter(other2, "other");
    return Intrinsics.compare(meters, other2.meters);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Distance))
      return false; 
    final Distance other = (Distance)obj;
    return (meters != other.meters) ? false : true;
  }
  
  public final int hashCode() {
    long l = meters;
    // Folds the high 32 bits into the low ones, so 2^32 meters hashes to 1, the same as 1 meter.
    return (int)(l ^ l >>> 32L);
  }
  
  public final String toString() {
    return "Distance(meters=" + meters + ")";
  }
}
