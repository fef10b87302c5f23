/*
 * withValue appends the value's string form directly to the message with no separator, and a null
 * value appends the text null.
 */
package text;

/**
 * Builds the app's error messages.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * The message with the offending value after it.
     */
    public static String withValue(Object value, String message) {
        return message + value;
    }
}
