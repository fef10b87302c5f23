/*
 * Immutable pair of a date and a count, compared and hashed on both fields; the constructor
 * rejects a null date.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;

public final class Statistic {
  public final LocalDate date;
  
  public final long count;
  
  public Statistic(final LocalDate date, final long count) {
    Intrinsics.checkNotNullParameter(date, "date");
    this.date = date;
    this.count = count;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Statistic))
      return false; 
    final Statistic other = (Statistic)obj;
    if (!Intrinsics.areEqual(date, other.date))
      return false; 
    return (count != other.count) ? false : true;
  }
  
  public final int hashCode() {
    int i = date.hashCode();
    long l = count;
    // Example: a count of 5 adds 5 to date.hashCode() * 31, while a count of -1 folds to 0 because
    // its two halves are equal.
    return i * 31 + (int)(l ^ l >>> 32L);
  }
  
  public final String toString() {
    return "Statistic(date=" + date + ", count=" + count + ")";
  }
}
