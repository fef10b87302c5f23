/*
 * Immutable target count paired with a Frequency, compared and hashed on both fields; the
 * constructor rejects a null type.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Goal {
  public final long count;
  
  public final Frequency type;
  
  public Goal(final long count, final Frequency type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.count = count;
    this.type = type;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Goal))
      return false; 
    final Goal other = (Goal)obj;
    return (count != other.count) ? false : ((type != other.type) ? false : true);
  }
  
  public final int hashCode() {
    long l = count;
    int j = (int)(l ^ l >>> 32L);
    int i = type.hashCode();
    // Example: count 3 gives j = 3 and a hash of type.hashCode() + 93. Enum hash codes are
    // identity-based, so the value can differ between runs.
    return i + j * 31;
  }
  
  public final String toString() {
    return "Goal(count=" + count + ", type=" + type + ")";
  }
}
