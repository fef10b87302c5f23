/*
 * Outcome variant holding any value, null included. equals uses Intrinsics.areEqual and hashCode
 * maps null to 0, so two SuccessValue(null) objects are equal with hash 0; toString prints
 * Success(value=...).
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessValue extends Outcome {
    public final Object value;

    public SuccessValue(Object data) {
        this.value = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessValue)) {
            return false;
        }
        SuccessValue other = (SuccessValue) obj;
        if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object o = this.value;
        return o == null ? 0 : o.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(value=" + this.value + ")";
    }
}
