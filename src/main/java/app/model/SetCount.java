/*
 * Transform that returns a copy of a Record with only its count replaced by newCount.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SetCount implements Transform {
  public final long newCount;
  
  public SetCount(final long newCount) {
    this.newCount = newCount;
  }
  
  public final Object apply(final Object record) {
    final Record record2 = (Record)record;
    Intrinsics.checkNotNullParameter(record2, "record");
    // Mask 123 is 0x7B. Bits 0x10, 0x20 and 0x40 keep id, date and time range, and bit 0x4 is
    // clear, so newCount replaces the count. The zero and null arguments are never used.
    return Record.copy(record2, newCount, 0, null, null, 123);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof SetCount))
      return false; 
    final SetCount other = (SetCount)obj;
    return (newCount != other.newCount) ? false : true;
  }
  
  public final int hashCode() {
    long l = newCount;
    return (int)(l ^ l >>> 32L);
  }
  
  public final String toString() {
    return "Count(newCount=" + newCount + ")";
  }
}
