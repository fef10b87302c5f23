/*
 * Lists the backups of one backend for restoring. onBindingCreated reads the backend from the
 * arguments and picks that backend's component from the map. It then builds the adapter with the
 * component's restore use case, the view-model factory, the view lifecycle and the nav controller.
 * The view model's backup state then fills the list.
 */
package com.jalvoto.skillapp.ui.restore;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.BoundViewHolder;
import app.restore.BackupStateViewModel;
import app.restore.RestoreBackupFragmentBase;
import app.serialization.BackupComponentImpl;
import app.serialization.ViewModelFactory;
import app.ui.binding.RestoreBackupFragBinding;

import backupui.BackupFragmentAction;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.data.di.BackupBackend;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import n2.BackupComponent;

import restore.RestoreAdapter;

import ui.ViewModelStoreLambda;

/**
 * The restore screen: the backups of the backend named in the navigation argument "backupBackend";
 * a tap on one, once confirmed, restores it.
 */
public final class RestoreBackupFragment extends RestoreBackupFragmentBase<RestoreBackupFragBinding> {
    /**
     * Must be set before onBindingCreated and must hold a component for every backend this screen
     * can be opened with.
     */
    public Map<BackupBackend, BackupComponent> backupComponentsByBackend;
    public ViewModelFactory viewModelFactory;
    public RestoreAdapter adapter;
    public final ViewModelLazy viewModelLazy;

    public RestoreBackupFragment() {
        // The view model's owner is this fragment: its store and its Hilt factory make it.
        Function0 provider = () -> this;
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, provider);
        ViewModelStoreLambda storeLambda = new ViewModelStoreLambda(10, lazy);
        ViewModelStoreLambda extrasLambda = new ViewModelStoreLambda(11, lazy);
        Function0 factoryLambda = this::getDefaultViewModelProviderFactory;
        // Created on the first getValue, in onBindingCreated, from this fragment's store, extras
        // and default factory.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BackupStateViewModel.class), storeLambda, factoryLambda, extrasLambda);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.restore_backup_frag;
    }

    @Override
    public final void onBindingCreated(BoundViewHolder view, Bundle savedInstanceState) {
        super.onBindingCreated(view, savedInstanceState);
        RestoreBackupFragBinding binding = (RestoreBackupFragBinding) view;
        BackupStateViewModel viewModel = (BackupStateViewModel) viewModelLazy.getValue();
        binding.viewModel = viewModel;
        // requireArguments throws without arguments; a missing or unmapped backend leaves
        // component null, and the next line throws.
        BackupBackend backend = (BackupBackend) requireArguments().getSerializable("backupBackend");
        BackupComponentImpl component = (BackupComponentImpl) backupComponentsByBackend.get(backend);
        // The use case is taken from the backend's provider at each view binding; the adapter also
        // gets the view lifecycle and nav controller for its rows.
        adapter = new RestoreAdapter(viewModelFactory, component.restoreBackupUseCaseProvider.get(), getViewLifecycleOwner(),
                NavHostFragment.findNavController(this));
        binding.recyclerView.setAdapter(adapter);
        // A listed folder fills the list (BackupFragmentAction's result kind).
        BackupFragmentAction showBackups = new BackupFragmentAction(this, 1);
        // Observed against the view lifecycle, so a rebuilt view registers again and receives the
        // latest state.
        viewModel.backupState.observe(getViewLifecycleOwner(), outcome -> showBackups.invoke(outcome));
    }
}
