/*
 * Immutable entry of an amount logged against a skill id on a date, optionally with a time range.
 * copy rebuilds a record with chosen fields swapped in. SetCount, SetDate and SetTimeRange produce
 * changed records through copy, each passing a mask that replaces one field. Equality and hashing
 * cover all seven fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import java.time.LocalDate;

public final class Record {
  public final String name;
  
  public final int skillId;
  
  public final long count;
  
  public final MeasureUnit unit;
  
  public final int id;
  
  public final LocalDate date;
  
  public final ClosedRange timeRange;
  
  /**
   * Short form: the name is empty and the id is 0, and setting bit 0x40 in mask stores null
   * instead of the given time range.
   */
  public Record(final int skillId, final long count, final MeasureUnit unit, final LocalDate date, final ClosedRange timeRange, int mask) {
    this("", skillId, count, unit, 0, date, ((mask & 0x40) != 0) ? null : timeRange);
  }
  
  // Each bit set in mask keeps the record's own value instead of the given one.
  public static Record copy(final Record record, long count, int id, LocalDate date, ClosedRange timeRange, int mask) {
    final String name = record.name;
    final int skillId = record.skillId;
    // Only bits 0x4, 0x10, 0x20 and 0x40 are read, and name, skillId and unit always come from
    // record. For example, mask 0x70 keeps id, date and time range from record and takes only the
    // count argument.
    if ((mask & 0x4) != 0)
      count = record.count; 
    final MeasureUnit unit = record.unit;
    if ((mask & 0x10) != 0)
      id = record.id; 
    if ((mask & 0x20) != 0)
      date = record.date; 
    if ((mask & 0x40) != 0)
      timeRange = record.timeRange; 
    // The checks run after the mask is applied, so a null date is rejected when bit 0x20 is clear
    // and the date argument is null.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(unit, "unit");
    Intrinsics.checkNotNullParameter(date, "date");
    return new Record(name, skillId, count, unit, id, date, timeRange);
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Record))
      return false; 
    final Record other = (Record)obj;
    if (!Intrinsics.areEqual(name, other.name))
      return false; 
    if (skillId != other.skillId)
      return false; 
    if (count != other.count)
      return false; 
    if (!Intrinsics.areEqual(unit, other.unit))
      return false; 
    if (id != other.id)
      return false; 
    if (!Intrinsics.areEqual(date, other.date))
      return false; 
    return !Intrinsics.areEqual(timeRange, other.timeRange) ? false : true;
  }
  
  public final int hashCode() {
    int j = (name.hashCode() * 31 + skillId) * 31;
    long l = count;
    j = ((unit.hashCode() + (j + (int)(l ^ l >>> 32L)) * 31) * 31 + id) * 31;
    j = (date.hashCode() + j) * 31;
    // A null timeRange adds 0. name, unit and date must be non-null, or this call throws.
    return j + ((timeRange == null) ? 0 : timeRange.hashCode());
  }
  
  public final String toString() {
    return "Record(name=" + name + ", skillId=" + skillId + ", count=" + count + ", unit=" + unit + ", id=" + id + ", date=" + date + ", timeRange=" + timeRange + ")";
  }
  
  /**
   * Full form: name and date are null-checked, while unit and timeRange are stored as given.
   */
  public Record(final String name, final int skillId, final long count, final MeasureUnit unit, final int id, final LocalDate date, final ClosedRange timeRange) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(date, "date");
    this.name = name;
    this.skillId = skillId;
    this.count = count;
    this.unit = unit;
    this.id = id;
    this.date = date;
    this.timeRange = timeRange;
  }
}
