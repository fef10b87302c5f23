/*
 * Supplies a single value on demand through get.
 */
package app.stats;

public interface ValueSource {
    Object get();
}
