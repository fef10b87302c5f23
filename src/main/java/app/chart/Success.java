/*
 * A Result variant wrapping one value, with equality, hashing and text all taken from that value.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends Result {

    public final Object value;

    public Success(Object obj) {
        // The value may be null; it then hashes to 0 and equals any other Success holding null.
        this.value = obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Success) obj).value);
    }

    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        return "Success(value=" + this.value + ")";
    }
}
