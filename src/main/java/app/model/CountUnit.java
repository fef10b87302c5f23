/*
 * Maps a Count to its times as a long and back.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class CountUnit extends MeasureUnit {
  public final long toLong(final Object value) {
    final Count count = (Count)value;
    Intrinsics.checkNotNullParameter(count, "value");
    return count.times;
  }
  
  public final Object fromLong(final long l) {
    return new Count(l);
  }
}
