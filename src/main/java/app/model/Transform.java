/*
 * Single-method change from one value into another, as used by record and range edits.
 */
package app.model;

public interface Transform {
  Object apply(final Object value);
}
