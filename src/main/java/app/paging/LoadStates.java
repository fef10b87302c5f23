/*
 * Immutable trio of refresh, prepend and append states with value equality, plus a copy helper.
 * DEFAULT starts all three as NotLoading with pagination not ended.
 */
package app.paging;

import kotlin.jvm.internal.Intrinsics;

public final class LoadStates {
    public static final LoadStates DEFAULT = new LoadStates(NotLoading.NOT_ENDED, NotLoading.NOT_ENDED, NotLoading.NOT_ENDED);
    public final LoadState append;
    public final LoadState prepend;
    public final LoadState refresh;

    /**
     * Argument order is refresh, prepend, append.
     */
    public LoadStates(LoadState loadState, LoadState loadState2, LoadState loadState3) {
        this.refresh = loadState;
        this.prepend = loadState2;
        this.append = loadState3;
    }

    public static LoadStates copy(LoadStates loadStates, int i) {
        LoadState loadState = NotLoading.NOT_ENDED;
        // Bits of i select which states are kept: 1 refresh, 2 prepend, 4 append; unset bits fall
        // back to NOT_ENDED. For i = 5, refresh and append are kept and prepend is reset.
        LoadState loadState2 = (i & 1) != 0 ? loadStates.refresh : loadState;
        LoadState loadState3 = (i & 2) != 0 ? loadStates.prepend : loadState;
        LoadState loadState4 = (i & 4) != 0 ? loadStates.append : loadState;
        loadStates.getClass();
        return new LoadStates(loadState2, loadState3, loadState4);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadStates)) {
            return false;
        }
        LoadStates loadStates = (LoadStates) obj;
        return Intrinsics.areEqual(this.refresh, loadStates.refresh) && Intrinsics.areEqual(this.prepend, loadStates.prepend) && Intrinsics.areEqual(this.append, loadStates.append);
    }

    public final int hashCode() {
        // Combines the three hashes with factor 31, matching equals field by field.
        return this.append.hashCode() + ((this.prepend.hashCode() + (this.refresh.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "LoadStates(refresh=" + this.refresh + ", prepend=" + this.prepend + ", append=" + this.append + ")";
    }
}
