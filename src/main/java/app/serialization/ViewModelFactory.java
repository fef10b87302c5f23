/*
 * Builds a RestoreBackupViewModel from the four values the caller passes, plus a coroutine scope
 * taken from the application component. The factory keeps only the application component, so one
 * instance can serve any number of rows.
 */
package app.serialization;

import app.restore.RestoreBackupViewModel;
import app.ui.binding.BackupListItemBinding;
import app.usecase.RestoreBackupUseCase;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;

/**
 * The assisted factory of the restore list's rows (RestoreBackupViewModel), as Dagger would generate
 * it: a row's restore runs in the application's scope, so it goes on when the screen closes.
 */
public final class ViewModelFactory {
    public final AppComponentImpl appComponent;

    public ViewModelFactory(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    public RestoreBackupViewModel create(BackupListItemBinding binding, RestoreBackupUseCase restoreBackupUseCase, NavController navController, BackupProvider backupProvider) {
        // The method reference implements CoroutineScope's single abstract method, so the context,
        // and with it the job, is read from applicationScope each time it is asked for.
        CoroutineScope scope = appComponent.applicationScope::getCoroutineContext;
        return new RestoreBackupViewModel(binding, restoreBackupUseCase, scope, navController, backupProvider);
    }
}
