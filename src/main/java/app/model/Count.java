/*
 * Immutable count of times, ordered numerically; CountUnit converts it to and from a long for the
 * TimesUnit constants.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Count implements Comparable {
  public final long times;
  
  public Count(final long times) {
    this.times = times;
  }
  
  /**
   * A non-Count argument fails the cast with ClassCastException.
   */
  public final int compareTo(final Object other) {
    final Count other2 = (Count)other;
    Intrinsics.checkNotNullParameter(other2, "other");
    return Intrinsics.compare(times, other2.times);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Count))
      return false; 
    final Count other = (Count)obj;
    return (times != other.times) ? false : true;
  }
  
  public final int hashCode() {
    long l = times;
    // Folds the high 32 bits into the low ones: 5 hashes to 5, while -1 hashes to 0 because its
    // two halves are equal.
    return (int)(l ^ l >>> 32L);
  }
  
  public final String toString() {
    return "Count(times=" + times + ")";
  }
}
