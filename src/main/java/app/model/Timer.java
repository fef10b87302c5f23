/*
 * Immutable pairing of a skill id with a zoned start time, compared and hashed on both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.ZonedDateTime;

public final class Timer {
  public final int skillId;
  
  public final ZonedDateTime startTime;
  
  public Timer(final int skillId, final ZonedDateTime startTime) {
    this.skillId = skillId;
    this.startTime = startTime;
  }
  
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Timer))
      return false; 
    final Timer other = (Timer)obj;
    if (skillId != other.skillId)
      return false; 
    // ZonedDateTime equality also compares offset and zone, so the same instant held in two
    // different zones gives unequal timers.
    return Intrinsics.areEqual(startTime, other.startTime) ? true : false;
  }
  
  public final int hashCode() {
    int i = skillId;
    // startTime must be non-null here, and the constructor does not check it.
    return i * 31 + startTime.hashCode();
  }
  
  public final String toString() {
    return "Timer(skillId=" + skillId + ", startTime=" + startTime + ")";
  }
}
