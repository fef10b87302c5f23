/*
 * Connects the Local backup view model to its layout and to three outcomes: picking a folder,
 * opening the restore list and reporting a backup's result. The directory-picker launcher is
 * registered while the fragment is constructed. The view model is resolved lazily on its first
 * getValue, and its events are observed against the view's lifecycle, so they stop with the view.
 */
package com.jalvoto.skillapp.ui.backup.shared_storage;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.databinding.BoundViewHolder;
import app.stats.CallbackFunction;
import app.stats.DispatchFunction;
import app.ui.binding.SharedStorageBackupFragBinding;

import backupui.BackupFragmentAction;
import backupui.DirectoryPickerCallback;
import backupui.HiltBackupFragment;
import backupui.SharedStorageViewModel;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.data.di.BackupBackend;

import dagger.hilt.android.lifecycle.HiltViewModelExtensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ui.ViewModelStoreLambda;

/**
 * The backup screen of the Local backend: the folder backups go to (chosen with the system's
 * directory picker), a backup now, and the backups of that folder to restore from.
 */
public final class SharedStorageBackupFragment extends HiltBackupFragment<SharedStorageBackupFragBinding, SharedStorageViewModel> {
    /**
     * Activity-result launchers must be registered before the fragment is created, so this is a
     * field initializer; the picker's result goes to DirectoryPickerCallback.
     */
    public final ActivityResultLauncher directoryPicker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DirectoryPickerCallback(this));
    public final ViewModelLazy viewModel;

    public SharedStorageBackupFragment() {
        // The view model's owner is this fragment; its assisted factory builds it through the
        // creation callback (DispatchFunction kind 3) from the backend's component.
        Function0 provider = () -> this;
        // NONE means no locking, so this lazy must be read from a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, provider);
        ViewModelStoreLambda storeLambda = new ViewModelStoreLambda(10, lazy);
        ViewModelStoreLambda extrasLambda = new ViewModelStoreLambda(11, lazy);
        // The creation callback is added to the owner's extras when the view model is first built.
        Function0 extras = () -> HiltViewModelExtensions.withCreationCallback((CreationExtras) extrasLambda.invoke(), new DispatchFunction(3, this));
        Function0 factoryLambda = this::getDefaultViewModelProviderFactory;
        // The view model is not created here but on the first getValue, in onBindingCreated.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SharedStorageViewModel.class), storeLambda, factoryLambda, extras);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.shared_storage_backup_frag;
    }

    @Override
    public final BackupBackend getBackupBackend() {
        // This screen always serves the Local backend.
        return BackupBackend.Local;
    }

    @Override
    public final void onBindingCreated(BoundViewHolder view, Bundle savedInstanceState) {
        super.onBindingCreated(view, savedInstanceState);
        // First access creates or fetches the view model from this fragment's store, so a rebuilt
        // view gets the same instance.
        SharedStorageViewModel viewModel = (SharedStorageViewModel) this.viewModel.getValue();
        ((SharedStorageBackupFragBinding) view).viewModel = viewModel;
        LifecycleOwner owner = getViewLifecycleOwner();
        // The folder's section opens the directory picker; the backups' section opens the restore
        // screen for this backend.
        BackupFragmentAction pickDirectory = new BackupFragmentAction(this, 0);
        viewModel.directoryPicker.observe(owner, unit -> pickDirectory.invoke(unit));
        DispatchFunction openBackups = new DispatchFunction(2, this);
        viewModel.restoreEvents.observe(owner, directory -> openBackups.invoke(Unit.INSTANCE));
        // A backup's outcome shows its message.
        CallbackFunction showOutcome = new CallbackFunction(1, this, SharedStorageBackupFragment.class, "showBackupOutcome", "showBackupOutcome(Lusecase/BackupOutcome;)V", 0, 2);
        viewModel.exportEvent.observe(owner, outcome -> showOutcome.invoke(outcome));
    }
}
