/*
 * Serialization argument error that also carries the list of missing fields. The cause, when
 * given, is another MissingFieldsException, and a null list throws only after the superclass is
 * built.
 */
package serialization.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MissingFieldsException extends SerializationArgumentException {

    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList missingFields, String str, MissingFieldsException missingFieldsException) {
        super(str, missingFieldsException);
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
