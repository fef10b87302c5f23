/*
 * Declares a single refresh operation with no arguments and no result.
 */
package app.databinding;

public interface Rebindable {
    void refresh();
}
