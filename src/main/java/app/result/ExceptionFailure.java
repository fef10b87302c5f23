/*
 * BackupResult failure holding an exception. equals compares exceptions through
 * Intrinsics.areEqual, and hashCode reuses the exception's own hash. toString labels it
 * Failure(...), the same text that ThrowableFailure prints.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionFailure extends BackupResult {
    public final Exception exception;

    public ExceptionFailure(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExceptionFailure)) {
            return false;
        }
        ExceptionFailure other = (ExceptionFailure) obj;
        if (!Intrinsics.areEqual(this.exception, other.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(exception=" + this.exception + ")";
    }
}
