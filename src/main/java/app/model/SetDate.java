/*
 * Transform that returns a copy of a Record with only its date replaced by newDate.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;

public final class SetDate implements Transform {
  public final LocalDate newDate;
  
  public SetDate(final LocalDate newDate) {
    this.newDate = newDate;
  }
  
  public final Object apply(final Object record) {
    final Record record2 = (Record)record;
    Intrinsics.checkNotNullParameter(record2, "record");
    // Mask 95 is 0x5F. Bits 0x4, 0x10 and 0x40 keep count, id and time range, and bit 0x20 is
    // clear, so newDate replaces the date. A null newDate fails the date check in copy.
    return Record.copy(record2, 0L, 0, newDate, null, 95);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof SetDate))
      return false; 
    final SetDate other = (SetDate)obj;
    return !Intrinsics.areEqual(newDate, other.newDate) ? false : true;
  }
  
  public final int hashCode() {
    return newDate.hashCode();
  }
  
  public final String toString() {
    return "Date(newDate=" + newDate + ")";
  }
}
