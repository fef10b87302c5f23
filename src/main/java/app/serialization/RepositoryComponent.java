/*
 * Base of the backup backend components; subclasses must set the repository provider in their
 * constructor, since the base leaves it null.
 */
package app.serialization;

import app.backup.SyncConfig;
import app.core2.StatsHelper;

import javax.inject.Provider;

/**
 * What a backup backend's component gives its backup screen's view model: its repository, its
 * directory setting and its backup use case.
 */
public abstract class RepositoryComponent {
    public Provider syncRepositoryProvider;

    public abstract SyncConfig syncConfig();

    public abstract StatsHelper statsHelper();
}
