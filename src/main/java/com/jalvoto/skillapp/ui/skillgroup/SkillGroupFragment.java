/*
 * Shows one skill group in a detail screen built on ItemEditFragment, with Hilt supplying its
 * helpers and a lazily created SkillGroupViewModel. Attaching wraps the context and injects fields
 * once, and binding creation then relies on those injected fields. Binding creation puts the view
 * model on the layout, sets up a list of the group's skills and observes the group flow to refill
 * that list and call onShow or onHide. The find and get overrides hand the parent class the views
 * and view model it works on.
 */
package com.jalvoto.skillapp.ui.skillgroup;

import com.jalvoto.skillapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SkillGroupFragBindingBase;
import app.ui.binding.SkillGroupFragBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalvoto.skillapp.shared.recyclerview.RecyclerViewWithConfigurableMaxHeight;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseViewModel;

import app.databinding.BoundViewHolder;

import app.serialization.AppComponentImpl;
import app.serialization.FragmentComponentImpl;

import app.stats.ItemEditFragment;
import app.stats.StatsViewModel;

import app.core2.PreferencesRepository;
import app.core2.StatsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import skillgroup.SkillGroupFragmentInjector;
import skillgroup.SkillGroupViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.mapping.Stopwatch;
import app.model.SkillGroup;
import app.skills2.EditingModeState;
import app.skills3.SkillItemDelegate;
import app.skills3.SkillsStateHolder;
import app.util.SnackbarHelper;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import skills.SkillsAdapter;

import ui.FragmentProvider;
import ui.ViewModelFactoryLambda;
import ui.ViewModelStoreLambda;

public final class SkillGroupFragment extends ItemEditFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Read once in initializeComponentContext; when true, getContext skips its early null return.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked locking in generatedComponent never hands another thread a
     * partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public StatsHelper dateFormatter;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are set only once, even though both onAttach overloads call it.
     */
    public boolean injected = false;
    public final ViewModelLazy viewModel;
    /** What the group's skill cards run on, as the skills list's cards do. */
    public Stopwatch stopwatch;
    public CoroutineScope scope;
    public SnackbarHelper snackbarHelper;

    public SkillGroupFragment() {
        super(R.menu.skill_group_menu);
        final FragmentProvider ownerProducer = new FragmentProvider(16, this);
        // The owner lazy uses LazyThreadSafetyMode.NONE, so its first access must not race across
        // threads.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(17, ownerProducer));
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(SkillGroupViewModel.class);
        final ViewModelStoreLambda storeProducer = new ViewModelStoreLambda(12, owner);
        final ViewModelStoreLambda extrasProducer = new ViewModelStoreLambda(13, owner);
        final ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 9, owner);
        // No view model exists until getValue is first called, as in onBindingCreated,
        // getDetailViewModel or getViewModel; all three then share one instance.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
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
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the fragment has a host context this returns null, unless the flag is set;
        // otherwise the wrapped component context is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory build view models, with the default factory passed in as
        // its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onBindingCreated(BoundViewHolder binding, Bundle savedInstanceState) {
        SkillGroupFragBindingBase b = (SkillGroupFragBindingBase) binding;
        // Parent setup runs first, before this view model is placed on the binding.
        super.onBindingCreated(b, savedInstanceState);
        SkillGroupViewModel groupViewModel = (SkillGroupViewModel) viewModel.getValue();
        // Assigns the view model to the binding and schedules a rebind
        SkillGroupFragBinding impl = (SkillGroupFragBinding) b;
        impl.viewModel = groupViewModel;
        synchronized (impl) {
            impl.dirtyFlags |= 0x2000L;
        }
        impl.notifyPropertyChanged(25);
        impl.requestRebind();
        // dateFormatter is set by inject during attach, so it is already there when the binding is
        // created.
        b.setFormatter(dateFormatter);
        // The card lists the group's skills as the skills list shows them; a card opens its skill.
        SkillsAdapter skillsAdapter = new SkillsAdapter(new SkillItemDelegate(
                () -> new SkillsStateHolder(stopwatch, new EditingModeState(), permissionRequester, scope), snackbarHelper, this),
                getViewLifecycleOwner(), (header, group) -> Unit.INSTANCE);
        RecyclerView skillsList = getRecyclerView(b);
        skillsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        skillsList.setAdapter(skillsAdapter);
        // Observing on the view lifecycle owner stops updates once the view is destroyed, so the
        // adapter is not fed after teardown.
        FlowLiveDataConversions.asLiveData(groupViewModel.group).observe(getViewLifecycleOwner(), group -> {
            // A null group leaves the list and the shown state as they were.
            if (group != null) {
                skillsAdapter.differ.submitList(((SkillGroup) group).skills);
                // Each emission decides again: a group with zero skills calls onHide, one with one
                // or more skills calls onShow.
                if (((SkillGroup) group).skills.isEmpty()) onHide(); else onShow();
            }
        });
    }

    @Override
    public final RecyclerView getRecyclerView(BoundViewHolder binding) {
        // The skill list sits in the card's extra slot; the cast throws if the layout puts another
        // view type there.
        return (RecyclerViewWithConfigurableMaxHeight) ((SkillGroupFragBindingBase) binding).detailsCard.extra;
    }

    @Override
    public final BaseViewModel getDetailViewModel() {
        return (SkillGroupViewModel) viewModel.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) may already have run the Activity overload; the null check and
        // the injected flag turn these repeat calls into no-ops.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the component context, so their own lookups can
        // reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final LinearLayout findEditorLayout(BoundViewHolder binding) {
        return ((SkillGroupFragBindingBase) binding).container;
    }

    @Override
    public final View findDisplayView(BoundViewHolder binding) {
        return ((SkillGroupFragBindingBase) binding).dropdownField.root;
    }

    @Override
    public final MaterialCardView findCardView(BoundViewHolder binding) {
        return (MaterialCardView) ((SkillGroupFragBindingBase) binding).detailsCard.source;
    }

    @Override
    public final EditText findTextField(BoundViewHolder binding) {
        return ((SkillGroupFragBindingBase) binding).inputText;
    }

    @Override
    public final ExtendedFloatingActionButton findFab(BoundViewHolder binding) {
        return ((SkillGroupFragBindingBase) binding).actionButton;
    }

    @Override
    public final StatsViewModel getViewModel() {
        return (SkillGroupViewModel) viewModel.getValue();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the base context, not from the wrapper made above.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) (SkillGroupFragmentInjector) generatedComponent();
            // permissionRequester is a parent field; it must be set before the skills adapter's
            // supplier first runs.
            permissionRequester = component.editorHelper();
            AppComponentImpl appComponent = component.appComponent;
            Context context = appComponent.contextHolder.context;
            // Fails fast if the application context binding is null.
            dagger.internal.Preconditions.checkNotNullFromProvides(context);
            PreferencesRepository config = appComponent.formatterConfig();
            // A new StatsHelper is built for each fragment from the application context and the
            // formatter config.
            dateFormatter = new StatsHelper(context, config);
            stopwatch = appComponent.stopwatchProvider.get();
            scope = appComponent.applicationScope;
            snackbarHelper = (SnackbarHelper) component.activityComponentImpl.snackbarHelperProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach is allowed only to the activity the wrapped context already points to;
        // any other activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.skill_group_frag;
    }
}
