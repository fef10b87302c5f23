/*
 * Result variant carrying the backup directory's DocumentUri, which the backup lambdas read after
 * casting their argument. Two Success values are equal when their directoryUri values are equal
 * under areEqual; the hash comes from the URI string.
 */
package app.backup;

import app.model.DocumentUri;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends Result {
    public final DocumentUri directoryUri;

    public Success(DocumentUri directoryUri) {
        super();
        this.directoryUri = directoryUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        return Intrinsics.areEqual(directoryUri, success.directoryUri);
    }

    @Override
    public final int hashCode() {
        return directoryUri.uriString.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(directoryUri=" + directoryUri + ")";
    }
}
