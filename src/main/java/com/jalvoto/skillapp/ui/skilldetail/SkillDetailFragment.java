/*
 * Drives a skill's detail screen on top of ItemEditFragment: it hands the base class the views it
 * edits, binds a lazily created SkillRecordsViewModel into the layout's data binding, fills a
 * paged list with the skill's records and forwards the view model's events to a snackbar helper
 * and to screen actions. Hilt support is wired by hand: onAttach creates a context wrapper once
 * and then injects the snackbar helper, preferences store and permission requester once, all from
 * a component that generatedComponent creates lazily. Injected fields therefore must not be read
 * before onAttach has run.
 */
package com.jalvoto.skillapp.ui.skilldetail;

import com.jalvoto.skillapp.R;

import ui.FragmentProvider;
import ui.ViewModelFactoryLambda;
import ui.ViewModelStoreLambda;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.stats.ItemEditFragment;
import app.stats.StatsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import helpers.UiHelpers;

import androidx.lifecycle.ViewModelLazy;

import app.preferences.PreferencesStore;

import app.databinding.BoundViewHolder;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalvoto.skillapp.shared.recyclerview.RecyclerViewWithConfigurableMaxHeight;

import app.util.SnackbarHelper;

import androidx.lifecycle.ViewModelProvider;

import app.serialization.ActivityComponentImpl;
import app.serialization.FragmentComponentImpl;

import app.ui.binding.SkillDetailFragBindingBase;
import app.ui.binding.SkillDetailFragBinding;

import app.core.ActionTask;

import app.sync2.ListForwarder;
import app.sync2.SkillDetailActions;
import skillrecords.SkillDetailFragmentInjector;
import app.sync2.SkillRecordsViewModel;

import observers.CallbackObserver;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.chart.ChartItem;
import app.history.HistoryAdapter;
import details.DetailsFragment;
import formatting.DateFormatter;
import java.util.List;
import kotlin.Unit;

public final class SkillDetailFragment extends ItemEditFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public SnackbarHelper snackbarHelper;
    public PreferencesStore appSettings;
    /**
     * Volatile for double-checked locking, so another thread never sees a half-built manager
     * without taking componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject, so a later onAttach call doesn't replace dependencies that are already set.
     */
    public boolean injected = false;
    /**
     * Created in the constructor, but the view model itself is obtained only on the first
     * getDetailViewModel call.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Set together with the wrapper in initContextWrapper and read by getContext.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Checked twice so only the first caller builds the manager, and later calls skip the lock
        // entirely.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fragment has no host context, null is returned instead of a wrapper, unless
        // the fix flag was found disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            // Otherwise the wrapper is created on first use and returned, so callers get the
            // Hilt-aware context rather than the host's.
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt can supply view models declared for injection, with the
        // default factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject runs; on repeated attaches both calls return early
        // through their own guards.
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater makes every view inflated by this fragment receive a
        // Hilt context wrapper as its context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = contextWrapper;

        // Fails when a wrapper already exists but belongs to a different activity, meaning the
        // fragment outlived its activity; the first attach always passes because the wrapper is
        // still null.
        Preconditions.checkState(
                (context != null && FragmentComponentManager.findActivity(context) != activity) == false,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public SkillDetailFragment() {
        // The base class receives this screen's menu resource.
        super(R.menu.skill_detail_menu);
        FragmentProvider provider = new FragmentProvider(14, this);
        // One lazily computed value, unsynchronized because of NONE, feeds the store, extras and
        // factory lambdas below, so all three resolve against the same owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(15, provider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SkillRecordsViewModel.class);
        ViewModelStoreLambda storeLambda = new ViewModelStoreLambda(10, lazy);
        ViewModelStoreLambda extrasLambda = new ViewModelStoreLambda(11, lazy);
        ViewModelFactoryLambda factoryLambda = new ViewModelFactoryLambda(this, 8, lazy);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeLambda, factoryLambda, extrasLambda);
    }

    @Override
    public final void onBindingCreated(BoundViewHolder view, Bundle savedInstanceState) {
        super.onBindingCreated(view, savedInstanceState);
        SkillDetailFragBinding binding = (SkillDetailFragBinding) view;
        // Bind the view model: mark it dirty, notify the change and schedule a rebind
        binding.viewModel = getDetailViewModel();
        synchronized (binding) {
            binding.dirtyFlags |= 0x4000L;
        }
        binding.notifyPropertyChanged(25);
        binding.requestRebind();
        // The records card lists the skill's records under their days; a record's row opens its
        // details. The card shows only while the skill has records.
        HistoryAdapter recordsAdapter = new HistoryAdapter(new DateFormatter(), record -> {
            DetailsFragment.open(this, record);
            return Unit.INSTANCE;
        });
        // Records go into the detail card's recycler, the same view getRecyclerView hands to the
        // base class.
        RecyclerView recordsList = getRecyclerView(view);
        recordsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        recordsList.setAdapter(recordsAdapter);
        getDetailViewModel().recordRows.observe(getViewLifecycleOwner(), rows -> {
            // Each emission replaces the whole list with one static page, submitted against the
            // view lifecycle so paging stops once the view is destroyed.
            recordsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), PagingData.from((List<ChartItem>) rows));
            if (((List<ChartItem>) rows).isEmpty()) onHide(); else onShow();
        });
    }

    @Override
    public final RecyclerView getRecyclerView(BoundViewHolder view) {
        // The cast requires the card's extra view to be a RecyclerViewWithConfigurableMaxHeight.
        return (RecyclerViewWithConfigurableMaxHeight) ((SkillDetailFragBindingBase) view).detailsCard.extra;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three observers use the view lifecycle so they detach with the view; this one passes
        // added records to snackbarHelper, which inject must already have set.
        getDetailViewModel().addedRecordsEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new ListForwarder(snackbarHelper, 0), 0));

        SkillRecordsViewModel viewModel = getDetailViewModel();
        // Adding a record and requesting a permission are both routed to SkillDetailActions for
        // this fragment, with different index arguments.
        viewModel.addRecordEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new SkillDetailActions(this, 0), 0));

        getDetailViewModel().permissionRequestEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new SkillDetailActions(this, 1), 0));
    }

    @Override
    public final LinearLayout findEditorLayout(BoundViewHolder view) {
        // These finders give the base class its views from the binding; the card and the records
        // list both come from detailsCard.
        return ((SkillDetailFragBindingBase) view).contentLayout;
    }

    @Override
    public final View findDisplayView(BoundViewHolder view) {
        return ((SkillDetailFragBindingBase) view).goalPicker.root;
    }

    @Override
    public final MaterialCardView findCardView(BoundViewHolder view) {
        return (MaterialCardView) ((SkillDetailFragBindingBase) view).detailsCard.source;
    }

    @Override
    public final EditText findTextField(BoundViewHolder view) {
        return ((SkillDetailFragBindingBase) view).nameInput;
    }

    @Override
    public final ExtendedFloatingActionButton findFab(BoundViewHolder view) {
        return ((SkillDetailFragBindingBase) view).saveButton;
    }

    @Override
    public final StatsViewModel getViewModel() {
        // The base class works with the same SkillRecordsViewModel instance that this fragment
        // uses.
        return getDetailViewModel();
    }

    @Override
    public final void onEditRequested() {
        // An edit request here opens a delete-skill confirmation dialog; its delete button runs an
        // ActionTask bound to this fragment.
        Context context = requireContext();

        UiHelpers.showDialog(
                context,
                R.string.delete_skill_title,
                R.string.delete_skill_message,
                R.string.delete,
                new ActionTask(13, this));
    }

    @Override
    public final SkillRecordsViewModel getDetailViewModel() {
        // The first call creates or fetches the view model; the cast is needed because
        // ViewModelLazy returns an untyped value.
        return (SkillRecordsViewModel) viewModelLazy.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.skilldetail_frag;
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, so it stays tied to the first host context, and
        // the fix flag is read from that same base context.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before resolving anything, so every later call, including the one from the
            // second onAttach overload, returns at once.
            injected = true;
            // Cast to the generated implementation to reach its activity-level providers;
            // permissionRequester is an inherited field.
            FragmentComponentImpl component = (FragmentComponentImpl) ((SkillDetailFragmentInjector) generatedComponent());
            this.permissionRequester = component.createPresenter();
            ActivityComponentImpl activityComponent = component.activityComponentImpl;
            this.snackbarHelper = (SnackbarHelper) activityComponent.snackbarHelperProvider.get();
            this.appSettings = (PreferencesStore) activityComponent.appSettingsProvider.get();
        }
    }
}
