/*
 * Builds the local backup backend on demand. The sync configuration, the repository and the
 * restore use case are each made on first call and kept on this component, so all callers of one
 * component share them. The repository needs the configuration, so the first repository call also
 * builds the configuration.
 */
package app.serialization;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.backup.SyncConfig;
import app.backup.SyncRepository;
import app.config.SyncConfigImpl;
import app.store.LocalStore;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.time.Clock;

import javax.inject.Provider;

import n2.BackupComponent;

import app.core2.PreferencesRepository;
import app.core2.StatsHelper;

import usecase.BackupUseCase;

import app.usecase.RestoreBackupUseCase;

/**
 * The component of the Local backup backend: backups go to the directory chosen in the app's
 * preferences.
 */
public final class BackupComponentImpl extends RepositoryComponent implements BackupComponent {
    public final AppComponentImpl appComponent;
    private SyncConfig syncConfig;
    private SyncRepository syncRepository;
    private RestoreBackupUseCase restoreBackupUseCase;

    /**
     * The backend's repository, for the screens that list, write and restore backups.
     */
    public final Provider<SyncRepository> repositoryProvider = this::repository;

    /**
     * The backend's restore: a backup file's data replaces the database's.
     */
    public final Provider<RestoreBackupUseCase> restoreBackupUseCaseProvider =
            this::restoreBackupUseCase;

    public BackupComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        // Points the base class's provider at the same repository getter, so code reading the base
        // field and code reading repositoryProvider share one repository.
        this.syncRepositoryProvider = repositoryProvider;
    }

    public Context context() {
        // Asks the module for the application context on each call.
        return ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
    }

    /**
     * The backup use case: app.core2.StatsHelper over this backend's repository and the database
     * side of app.core2.PreferencesRepository.
     */
    public BackupUseCase viewModelFactory() {
        return statsHelper();
    }

    @Override
    public StatsHelper statsHelper() {
        // A new helper on each call, over the shared repository and a preferences repository made
        // from the database alone.
        return new StatsHelper(repository(), new PreferencesRepository(appComponent.appDatabaseProvider.get(), null));
    }

    /**
     * One per backend, so the restore list's rows and its loading state share the running restore.
     */
    public RestoreBackupUseCase restoreBackupUseCase() {
        if (restoreBackupUseCase == null) {
            // The database comes from the app's singleton provider, so the restore writes into the
            // same database the screens read.
            restoreBackupUseCase = new RestoreBackupUseCase(repository(), appComponent.appDatabaseProvider.get());
        }
        return restoreBackupUseCase;
    }

    @Override
    public SyncConfig syncConfig() {
        if (syncConfig == null) {
            syncConfig = new SyncConfigImpl(PreferenceManager.getDefaultSharedPreferences(context()));
        }
        return syncConfig;
    }

    public SyncRepository repository() {
        if (syncRepository == null) {
            // The repository gets the local store over the application context, the configuration
            // built above, and a clock in the system default zone.
            syncRepository = new SyncRepository(new LocalStore(context()), syncConfig(), Clock.systemDefaultZone());
        }
        return syncRepository;
    }
}
