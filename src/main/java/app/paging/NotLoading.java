/*
 * Idle load state; ENDED and NOT_ENDED are shared instances, and equality compares only the
 * end-of-pagination flag, so new instances equal them.
 */
package app.paging;

public final class NotLoading extends LoadState {
    public static final NotLoading ENDED = new NotLoading(true);
    public static final NotLoading NOT_ENDED = new NotLoading(false);

    public NotLoading(boolean z) {
        super(z);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof NotLoading) {
            return this.endOfPaginationReached == ((NotLoading) obj).endOfPaginationReached;
        }
        return false;
    }

    public final int hashCode() {
        // Same values as Boolean.hashCode for the flag.
        return this.endOfPaginationReached ? 1231 : 1237;
    }

    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }
}
