/*
 * Shows paged history records in a list and swaps to the empty state once a load finishes with no
 * rows. Hilt injection is done by hand: the first onAttach builds the component context wrapper
 * and runs inject, which fills dateFormatter before onBindingCreated builds the adapter with it.
 * onViewCreated then feeds the view model's paging flow into that adapter for as long as the view
 * lives. Row taps open the record's details.
 */
package com.jalvoto.skillapp.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;

import app.databinding.BoundViewHolder;
import app.history.HistoryAdapter;
import app.history.HistoryFragmentInjector;
import app.history.HistoryViewModel;
import app.stats.BindingFragment;
import app.ui.binding.HistoryFragBinding;

import com.jalvoto.skillapp.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import details.DetailsFragment;

import formatting.DateFormatter;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The history screen: every record, newest first, under the date and time of its day; an empty
 * history shows its empty state instead.
 */
public final class HistoryFragment extends BindingFragment<HistoryFragBinding> implements GeneratedComponentManager<Object> {
    /**
     * The component-aware wrapper around the host context, built at most once per instance.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked read in generatedComponent sees a manager created under the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Set in inject and needed by the adapter, so it must be present before onBindingCreated.
     */
    public DateFormatter dateFormatter;
    /**
     * Created in onBindingCreated and used by onViewCreated's observer, so binding creation must
     * come first.
     */
    public HistoryAdapter listAdapter;
    public final ViewModelLazy viewModel;

    public HistoryFragment() {
        // The view model lives in this fragment's store and is made by its Hilt factory.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) viewModel.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.history_frag;
    }

    @Override
    public final void onBindingCreated(BoundViewHolder binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);
        // A record's row opens the record's details.
        listAdapter = new HistoryAdapter(dateFormatter, record -> {
            DetailsFragment.open(this, record);
            return Unit.INSTANCE;
        });
        ((HistoryFragBinding) binding).recyclerView.setAdapter(listAdapter);
        // Once a refresh has loaded, an empty history shows the empty state, any other the list.
        listAdapter.addLoadStateListener(loadStates -> {
            // Loading and Error refresh states change nothing, so visibility switches only after a
            // refresh completes.
            if (loadStates.getRefresh() instanceof LoadState.NotLoading) {
                // E.g. a completed refresh with 0 records shows the empty layout, and one with 3
                // shows the list.
                if (listAdapter.getItemCount() == 0) {
                    showEmpty();
                } else {
                    showList();
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // submitData is given the view lifecycle, so collecting the paging data stops when the
        // view is destroyed.
        FlowLiveDataConversions.asLiveData(getViewModel().getHistory()).observe(getViewLifecycleOwner(),
                pagingData -> listAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData));
    }

    public final void showEmpty() {
        HistoryFragBinding b = (HistoryFragBinding) binding;
        b.emptyListLayout.root.setVisibility(View.VISIBLE);
        b.recyclerView.setVisibility(View.GONE);
    }

    public final void showList() {
        HistoryFragBinding b = (HistoryFragBinding) binding;
        b.emptyListLayout.root.setVisibility(View.GONE);
        b.recyclerView.setVisibility(View.VISIBLE);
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
        // While detached, this returns null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Otherwise the wrapper is built on first use and returned in place of the host context.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach is accepted only for the same activity; a retained fragment re-attached
        // to a new activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component-aware wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Built once per instance from the host context; later calls leave it and the flag
            // unchanged.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read at the same moment, so getContext's behaviour is fixed from the first attach
            // on.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            // Throws if the fragment's component is not a HistoryFragmentInjector.
            HistoryFragmentInjector injector = (HistoryFragmentInjector) generatedComponent();
            dateFormatter = new DateFormatter();
        }
    }
}
