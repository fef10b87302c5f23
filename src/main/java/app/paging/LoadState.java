/*
 * Base load state recording whether the end of pagination has been reached.
 */
package app.paging;

public abstract class LoadState {
    public final boolean endOfPaginationReached;

    public LoadState(boolean z) {
        this.endOfPaginationReached = z;
    }
}
