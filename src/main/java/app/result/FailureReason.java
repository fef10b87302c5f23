/*
 * One shared instance stands for the no-directory case; its string form is a fixed name for logs.
 */
package app.result;

/**
 * Why no backup directory can be used: none has been chosen yet.
 */
public final class FailureReason {
    public static final FailureReason INSTANCE = new FailureReason();

    @Override
    public final String toString() {
        return "NoDirectorySelected";
    }
}
