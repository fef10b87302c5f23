/*
 * Two-way conversion between a unit's value objects and plain longs.
 */
package app.model;

public abstract class MeasureUnit {
  public abstract Object fromLong(final long value);
  
  public abstract long toLong(final Object value);
}
