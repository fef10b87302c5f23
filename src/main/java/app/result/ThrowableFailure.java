/*
 * LoadState failure holding a Throwable, the counterpart to Initial. Equality goes through
 * Intrinsics.areEqual, the hash is the throwable's own, and toString prints
 * Failure(exception=...), the same form as ExceptionFailure.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableFailure extends LoadState {
    public final Throwable exception;

    public ThrowableFailure(Throwable th) {
        this.exception = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThrowableFailure)) {
            return false;
        }
        ThrowableFailure other = (ThrowableFailure) obj;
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
