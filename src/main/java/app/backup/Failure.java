/*
 * Failure variant of Result with no fields of its own; any two Failure objects compare, hash and
 * print through the single FailureReason.INSTANCE.
 */
package app.backup;

import app.result.FailureReason;

public final class Failure extends Result {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        FailureReason failure = FailureReason.INSTANCE;
        return failure.equals(failure);
    }

    @Override
    public final int hashCode() {
        return FailureReason.INSTANCE.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(failure=" + FailureReason.INSTANCE + ")";
    }
}
