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

import usecase.BackupUseCase;

/**
 * The component of the Local backup backend: backups go to the directory chosen in the app's
 * preferences.
 */
public final class BackupComponentImpl implements BackupComponent {
    public final AppComponentImpl appComponent;
    private SyncConfig syncConfig;
    private SyncRepository syncRepository;

    /**
     * The backend's repository, for the screens that list, write and restore backups.
     */
    public final Provider<SyncRepository> repositoryProvider = this::repository;

    public BackupComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    public Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
    }

    // Stub: the backup use case is app.core2.StatsHelper (with the database side of
    // app.core2.PreferencesRepository), which does not compile yet; until then the worker gets none.
    public BackupUseCase viewModelFactory() {
        return null;
    }

    public SyncConfig syncConfig() {
        if (syncConfig == null) {
            syncConfig = new SyncConfigImpl(PreferenceManager.getDefaultSharedPreferences(context()));
        }
        return syncConfig;
    }

    public SyncRepository repository() {
        if (syncRepository == null) {
            syncRepository = new SyncRepository(new LocalStore(context()), syncConfig(), Clock.systemDefaultZone());
        }
        return syncRepository;
    }
}
