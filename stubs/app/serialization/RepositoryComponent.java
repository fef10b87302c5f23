package app.serialization;

import app.backup.SyncConfig;
import app.core2.StatsHelper;

import javax.inject.Provider;

/**
 * Stand-in: a backup backend's component (BackupComponentImpl) under the name
 * app.stats.DispatchFunction's kind 3, which no job reaches, casts it to.
 */
public abstract class RepositoryComponent {
    public Provider syncRepositoryProvider;

    public abstract SyncConfig syncConfig();

    public abstract StatsHelper statsHelper();
}
