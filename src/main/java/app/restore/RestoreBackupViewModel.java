/*
 * Despite its name, this is a RecyclerView.ViewHolder for one backup list row. It keeps the
 * restore use case, a scope, the navigation controller and the backup provider, and binds itself
 * as the row binding's viewModel. itemsState starts with no value and itemsFlow is mapped from it
 * through ContextFunction(16), so itemsFlow emits nothing until a value is set on itemsState.
 */
package app.restore;

import androidx.lifecycle.LiveData;

import app.serialization.BackupProvider;

import app.stats.ContextFunction;

import app.ui.binding.BackupListItemBinding;

import app.usecase.RestoreBackupUseCase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreBackupViewModel extends RecyclerView.ViewHolder {
    public static final int NO_FLAGS = 0;

    public final BackupProvider backupProvider;
    public final LiveData itemsFlow;
    public final MutableLiveData itemsState;
    public final NavController navController;
    public final RestoreBackupUseCase restoreBackupUseCase;
    public final CoroutineScope scope;

    public RestoreBackupViewModel(BackupListItemBinding statusTextBinding, RestoreBackupUseCase restoreBackupUseCase, CoroutineScope scope, NavController navController, BackupProvider backupProvider) {
        Intrinsics.checkNotNullParameter(restoreBackupUseCase, "restoreBackupUseCase");
        Intrinsics.checkNotNullParameter(scope, "scope");
        super(statusTextBinding.root);

        this.restoreBackupUseCase = restoreBackupUseCase;
        this.scope = scope;
        this.navController = navController;
        this.backupProvider = backupProvider;

        MutableLiveData state = new MutableLiveData();
        this.itemsState = state;

        this.itemsFlow = Transformations.map(state, new ContextFunction(16));

        statusTextBinding.viewModel = this;
        // The flag is or-ed in under the binding's own lock. The code then announces a property
        // change and requests a rebind, so the row's views refresh using this holder.
        synchronized (statusTextBinding) {
            statusTextBinding.dirtyFlags |= 2L;
        }
        statusTextBinding.notifyPropertyChanged(24);

        statusTextBinding.requestRebind();
    }
}
