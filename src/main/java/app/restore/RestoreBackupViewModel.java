package app.restore;

import androidx.lifecycle.LiveData;

import app.serialization.BackupProvider;

import app.stats.ContextFunction;

import app.ui.binding.BackupListItemBinding;

import app.usecase.RestoreBackupUseCase;

import i0.O_2;
import i0.e0_2;

import k4.u_2;

import androidx.navigation.NavController;

import w0.r0_2;

import Z3.Intrinsics;

public final class RestoreBackupViewModel extends r0_2 {
    public static final int NO_FLAGS = 0;

    public final BackupProvider backupProvider;
    public final LiveData itemsFlow;
    public final O_2 itemsState;
    public final NavController navController;
    public final RestoreBackupUseCase restoreBackupUseCase;
    public final u_2 scope;

    public RestoreBackupViewModel(BackupListItemBinding statusTextBinding, RestoreBackupUseCase restoreBackupUseCase, u_2 scope, NavController navController, BackupProvider backupProvider) {
        Intrinsics.e(restoreBackupUseCase, "restoreBackupUseCase");
        Intrinsics.e(scope, "scope");
        // The use case and scope are checked before anything is stored.
        super(statusTextBinding.root);

        this.restoreBackupUseCase = restoreBackupUseCase;
        this.scope = scope;
        this.navController = navController;
        this.backupProvider = backupProvider;

        O_2 state = new O_2();
        this.itemsState = state;

        // itemsFlow takes itemsState as its source rather than being set on its own.
        this.itemsFlow = e0_2.h(state, new ContextFunction(16));

        // The holder is set before the dirty flag; OR-ing value 2 keeps flags already set, and the
        // binding's monitor guards the update.
        statusTextBinding.viewModel = this;
        synchronized (statusTextBinding) {
            statusTextBinding.dirtyFlags |= 2L;
        }
        statusTextBinding.notifyPropertyChanged(24);

        statusTextBinding.requestRebind();
    }
}
