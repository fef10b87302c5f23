/*
 * A single shared error value, so callers can test for it by identity against INSTANCE.
 */
package app.result;

/**
 * The action did not run because no backup directory is chosen.
 */
public final class Unavailable extends ErrorResult {
    public static final Unavailable INSTANCE = new Unavailable();

    @Override
    public final String toString() {
        return "Unavailable";
    }
}
