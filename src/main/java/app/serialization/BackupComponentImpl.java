package app.serialization;

import n2.BackupComponent;

/**
 * The component of the Local backup backend.
 */
public final class BackupComponentImpl implements BackupComponent {
    public final AppComponentImpl appComponent;

    public BackupComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    // Stub: the backup use case (app.core2.StatsHelper) and the repository (app.backup.SyncRepository)
    // join with the backup feature; until then the worker gets neither.
    public Object viewModelFactory() {
        return null;
    }

    public Object repository() {
        return null;
    }
}
