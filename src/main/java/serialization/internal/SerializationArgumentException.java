/*
 * Base IllegalArgumentException for serialization errors, built from a message and, optionally, a
 * cause.
 */
package serialization.internal;

public class SerializationArgumentException extends IllegalArgumentException {
    public SerializationArgumentException(String str) {
        super(str);
    }

    public SerializationArgumentException(String str, Throwable th) {
        super(str, th);
    }
}
