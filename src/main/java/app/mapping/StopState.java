/*
 * A RecordState that carries a non-null list of added records and returns it from getRecords.
 * Equality, hash and text form all derive from that list alone.
 */
package app.mapping;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StopState extends RecordState {
    public final List addedRecords;

    public StopState(List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "addedRecords");
        this.addedRecords = list;
    }

    @Override
    public final List getRecords() {
        return this.addedRecords;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopState)) {
            return false;
        }
        StopState state = (StopState) obj;
        // Separate instances that wrap lists with equal elements in the same order compare equal
        // and share a hash.
        return Intrinsics.areEqual(this.addedRecords, state.addedRecords);
    }

    @Override
    public final int hashCode() {
        return this.addedRecords.hashCode();
    }

    @Override
    public final String toString() {
        return "Stop(addedRecords=" + this.addedRecords + ")";
    }
}
