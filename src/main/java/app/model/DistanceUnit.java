/*
 * Converts a Distance to its meters and back; INSTANCE is the shared unit object.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceUnit extends MeasureUnit {
  public static final DistanceUnit INSTANCE = new DistanceUnit();
  
  public final long toLong(final Object value) {
    final Distance distance = (Distance)value;
    Intrinsics.checkNotNullParameter(distance, "value");
    return distance.meters;
  }
  
  public final Object fromLong(final long l) {
    return new Distance(l);
  }
}
