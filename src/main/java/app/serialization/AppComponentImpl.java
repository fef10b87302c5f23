package app.serialization;

import androidx.work.ListenableWorker;

import com.jalvoto.skillapp.data.backup.worker.LocalBackupWorker;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import di.AppComponentEntryPoint;

import javax.inject.Provider;

import n2.BackupComponent;

import workers.WorkerAssistedFactory;

/**
 * The singleton component, as Dagger would generate it: the application context and the bindings
 * the app reads from it.
 */
public final class AppComponentImpl implements AppComponentEntryPoint {
    public final ApplicationContextModule applicationContextModule;

    /**
     * A new component for the Local backend on each get.
     */
    public final Provider<BackupComponent> localBackupComponentProvider;

    /**
     * The factory WorkManager's worker factory uses to build LocalBackupWorker.
     */
    public final Provider<WorkerAssistedFactory<? extends ListenableWorker>> localBackupWorkerFactory;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.localBackupComponentProvider = () -> new BackupComponentImpl(this);
        this.localBackupWorkerFactory = () -> (context, workerParameters) ->
                new LocalBackupWorker(context, workerParameters, localBackupComponentProvider.get());
    }
}
