package overview;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in: the view model ActionTask's kind 12 reads (StatusTextBinding passes the restore
 * screen's RestoreBackupViewModel, which does not build yet); no job reaches it yet.
 */
public final class OverviewViewModel {
    public Selection selection;
    public CoroutineScope scope;

    /** Its selected entry, read with d(). */
    public interface Selection {
        Object d();
    }
}
