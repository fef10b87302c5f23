/*
 * Reports an unrecognised field either by index, where 3 gives "An unknown field for index 3", or
 * with a custom message.
 */
package serialization.internal;

public class UnknownFieldException extends SerializationArgumentException {
    public UnknownFieldException(int i) {
        super("An unknown field for index " + i);
    }

    public UnknownFieldException(String str) {
        super(str);
    }
}
