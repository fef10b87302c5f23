/*
 * Drives the skills list from the view model. onAttach injects the snackbar helper and permission
 * requester by hand. onBindingCreated builds the adapter, the group-card decoration and the
 * drag-to-reorder helper; each card's state holder is built by a supplier and shares the view
 * model's stopwatch, editing manager and scope. onViewCreated observes the view model's events and
 * collects its rows into the adapter while the view is started. Editing mode lives in the view
 * model's editingModeManager, which the menu both sets and reflects.
 */
package com.jalvoto.skillapp.ui.skills;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.RepeatOnLifecycleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.BoundViewHolder;
import app.dispatch.CallbackDispatcher;
import app.layout.DragReorderCallback;
import app.serialization.FragmentComponentImpl;
import app.skills2.MenuVisibilityCoroutineKt;
import app.skills2.SkillsFragmentCallback;
import app.skills2.SkillsViewModel;
import app.skills3.SkillItemDelegate;
import app.skills3.SkillsStateHolder;
import app.stats.MenuFragment;
import app.ui.binding.SkillsFragBinding;
import app.util.SnackbarHelper;
import app.sync2.ListForwarder;
import navigation.SkillGroupDestination;
import observers.CallbackObserver;

import com.jalvoto.skillapp.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

import permissions.PermissionRequester;

import skills.SkillsAdapter;

import ui.decoration.GroupBackgroundDecoration;

import ui.FragmentProvider;
import ui.ViewModelFactoryLambda;
import ui.ViewModelStoreLambda;

/**
 * The skills list, the app's first screen: the ungrouped skills and the groups with their skills,
 * the empty state while there are none, and the FAB that opens the add-skill screen.
 */
public final class SkillsFragment extends MenuFragment implements GeneratedComponentManager<Object> {
    /**
     * The component-aware wrapper around the host context, built at most once per instance.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked check in generatedComponent sees a manager created under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first inject, so the second onAttach overload does not inject again.
     */
    public boolean injected = false;
    public final ViewModelLazy viewModelLazy;
    /**
     * Set in inject during onAttach, before onBindingCreated hands it to the card delegate.
     */
    public SnackbarHelper snackbarHelper;
    public PermissionRequester permissionRequester;
    public SkillsAdapter listAdapter;
    /**
     * Replaced in onBindingCreated, so each bound view gets its own helper.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * When the last drop of a dragged card happened (System.nanoTime); list updates in the next
     * 500 ms are skipped.
     */
    public long lastReorderTime;

    public SkillsFragment() {
        super(R.menu.skills_menu);
        FragmentProvider provider = new FragmentProvider(18, this);
        // NONE means no locking, so this lazy must be read from a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(19, provider));
        ViewModelStoreLambda storeLambda = new ViewModelStoreLambda(14, lazy);
        ViewModelStoreLambda extrasLambda = new ViewModelStoreLambda(15, lazy);
        ViewModelFactoryLambda factoryLambda = new ViewModelFactoryLambda(this, 10, lazy);
        // Nothing is built here; the view model is created on the first getViewModel call.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SkillsViewModel.class), storeLambda, factoryLambda, extrasLambda);
    }

    public final SkillsViewModel getViewModel() {
        return (SkillsViewModel) viewModelLazy.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.skills_frag;
    }

    @Override
    public final void onBindingCreated(BoundViewHolder binding, Bundle savedInstanceState) {
        SkillsFragBinding b = (SkillsFragBinding) binding;
        SkillsViewModel viewModel = getViewModel();
        // The view model is set on the binding, and requestRebind schedules the layout's refresh
        // with it.
        b.viewModel = viewModel;
        synchronized (b) {
            b.dirtyFlags |= 0x4L;
        }
        b.requestRebind();
        // Each card gets its own state holder over the view model's stopwatch and editing mode.
        listAdapter = new SkillsAdapter(new SkillItemDelegate(
                () -> new SkillsStateHolder(viewModel.stopwatch, viewModel.editingModeManager, permissionRequester, viewModel.scope),
                snackbarHelper, this), getViewLifecycleOwner(), (header, group) -> {
                    // A group's header opens the group's screen.
                    navigate(header, new SkillGroupDestination(group.id), R.string.skill_group_transition_name);
                    return Unit.INSTANCE;
                });
        // Default vertical orientation, with one card under another.
        b.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        b.recyclerView.setAdapter(listAdapter);
        // A group's header and skills stand on one card.
        b.recyclerView.addItemDecoration(new GroupBackgroundDecoration());
        // In editing mode a card's handle drags it to another place, into or out of a group.
        itemTouchHelper = new ItemTouchHelper(new DragReorderCallback(new CallbackDispatcher(0, this), listAdapter));
        // Attaching hooks the helper's touch handling into this list; its callback works on
        // listAdapter's items.
        itemTouchHelper.attachToRecyclerView(b.recyclerView);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SkillsViewModel viewModel = getViewModel();
        // Observers use the view lifecycle, so each new view registers its own and the old ones
        // end with the destroyed view.
        viewModel.fabClick.observe(getViewLifecycleOwner(), unit -> new SkillsFragmentCallback(this, 0).invoke(unit));
        // A running-timer row's stop shows the added records; its tap opens the skill.
        viewModel.addedRecordsEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new ListForwarder(snackbarHelper, 1), 0));
        // The event carries a pair, handed whole to SkillsFragmentCallback.
        viewModel.openSkillEvent.observe(getViewLifecycleOwner(), pair -> new SkillsFragmentCallback(this, 2).invoke(pair));
        // Entering or leaving editing mode swaps Edit and Done in the menu.
        FlowLiveDataConversions.asLiveData(viewModel.editingModeManager.editingState).observe(getViewLifecycleOwner(),
                editing -> new SkillsFragmentCallback(this, 1).invoke(editing));
        // The rows are collected while the screen is started.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RepeatOnLifecycleKt.repeatOnLifecycle(
                        getViewLifecycleOwner(), Lifecycle.State.STARTED,
                        (innerScope, innerContinuation) -> viewModel.rowsFlow.collect((rows, emitContinuation) -> {
                            // Right after a drop the list already shows the new order.
                            if (System.nanoTime() - lastReorderTime >= 500000000L) {
                                // E.g. after a drop at time T, rows emitted at T+0.2 s are skipped
                                // and those at T+0.6 s are shown; a skipped emission is not
                                // replayed, so the list waits for the next one.
                                listAdapter.differ.submitList((List<Object>) rows);
                            }
                            return Unit.INSTANCE;
                        }, innerContinuation),
                        continuation));
    }

    /**
     * Done is shown while editing, Edit otherwise, and only while there are skills.
     */
    @Override
    public final void onMenuReady(Menu menu) {
        super.onMenuReady(menu);
        // Reads the mode as it stands when the menu is prepared.
        boolean editing = getViewModel().isEditing();
        menu.findItem(R.id.action_restore_skills).setVisible(editing);
        menu.findItem(R.id.action_edit).setVisible(!editing);
        if (!editing) {
            // Launched only outside editing mode and in the view's lifecycle scope, so it ends
            // when the view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MenuVisibilityCoroutineKt.menuVisibilityCoroutine(this, (Continuation) continuation));
        }
    }

    /**
     * Edit starts editing mode, where the cards show their drag handles; Done ends it. Each drop
     * has already stored the order.
     */
    @Override
    public final boolean onMenuItemClicked(int id) {
        if (id == R.id.action_edit) {
            // Returning true marks the click as handled; Done below sets the flag back to false.
            getViewModel().editingModeManager.editingFlow.setValue(true);
            return true;
        }
        if (id == R.id.action_restore_skills) {
            getViewModel().editingModeManager.editingFlow.setValue(false);
            return true;
        }
        // Other ids return false and are left to other handlers.
        return false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // After the first call this returns without locking, because the volatile field is already
        // set.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With a host context, or with the fix disabled, the wrapper is built on first use and
        // returned in place of the host context.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, which builds Hilt view models and leaves the others
        // to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a component-aware wrapper around the inflater's
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is accepted only for the same activity; a retained fragment re-attached
        // elsewhere fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Built once per instance; later calls leave it and disableGetContextFix as they are.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not a FragmentComponentImpl.
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            // The helper comes from the activity component's provider, and the requester from the
            // fragment component's createPresenter.
            snackbarHelper = (SnackbarHelper) component.activityComponentImpl.snackbarHelperProvider.get();
            permissionRequester = component.createPresenter();
        }
    }
}
