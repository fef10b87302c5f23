package serialerrors;

import kotlinx.serialization.SerializationException;

/** Stand-in: kotlinx.serialization's JSON exception (internal there) as a SerializationException. */
public class SerializationFailure extends SerializationException {
    public SerializationFailure(String message) {
        super(message);
    }
}
