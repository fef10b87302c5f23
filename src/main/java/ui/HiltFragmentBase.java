/*
 * Base fragment that lazily builds a Hilt FragmentComponentManager and wraps the host context so
 * lookups go through the generated component. On the first attach it injects a StatsHelper into
 * the StatisticsFragment. Both onAttach overloads prepare the context wrapper before injecting,
 * and the injected flag limits that work to once per instance. getContext and the layout inflater
 * both hand out the wrapped context rather than the raw one. Subclasses must be
 * StatisticsFragment, since the injection step casts this to it.
 */
package ui;

import app.stats.BindingFragment;

import app.databinding.BoundViewHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core2.PreferencesRepository;
import app.core2.StatsHelper;

import app.serialization.AppComponentImpl;
import app.serialization.FragmentComponentImpl;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.ui.statistics.StatisticsFragment;

/**
 * Base class of the statistics fragment: creates the component manager and the
 * context wrapper and injects the fragment when it is attached.
 */
public abstract class HiltFragmentBase<T extends BoundViewHolder> extends BindingFragment<T> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the injection work so that a second attach of the same instance skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection builds the StatsHelper from the application context held by the app component
        // and from the preferences repository that component provides.
        if (!injected) {
            injected = true;
            FragmentComponentImpl fc = (FragmentComponentImpl) (StatisticsFragmentInjector) generatedComponent();
            StatisticsFragment fragment = (StatisticsFragment) this;
            AppComponentImpl appComponent = fc.appComponent;
            Context ctx = appComponent.contextHolder.context;
            dagger.internal.Preconditions.checkNotNullFromProvides(ctx);
            PreferencesRepository repo = appComponent.preferencesRepository();
            fragment.dateFormatter = new StatsHelper(ctx, repo);
        }
    }

    @Override
    public final void onAttach(
            Activity activity) {
        super.onAttach(activity);
        ContextWrapper ctxWrapper = contextWrapper;
        // A first attach passes, and so does re-attaching to the same activity; attaching to a
        // different activity throws IllegalStateException with the message below.
        Preconditions.checkState(
                ctxWrapper == null || FragmentComponentManager.findActivity(ctxWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponentImpl fc = (FragmentComponentImpl) (StatisticsFragmentInjector) generatedComponent();
            StatisticsFragment fragment = (StatisticsFragment) this;
            AppComponentImpl appComponent = fc.appComponent;
            Context ctx = appComponent.contextHolder.context;
            dagger.internal.Preconditions.checkNotNullFromProvides(ctx);
            PreferencesRepository repo = appComponent.preferencesRepository();
            fragment.dateFormatter = new StatsHelper(ctx, repo);
        }
    }

    public boolean disableGetContextFix;
    public ContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
        // When the fragment is detached and the fix is not disabled, this returns null as a plain
        // fragment would; with the fix disabled, the stored wrapper is returned even after detach.
        if (super.getContext() != null || disableGetContextFix) {
            initContextWrapper();
            return contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the fragment's own default factory, and the result is the factory this
        // fragment uses when no other is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper and disableGetContextFix are set once, from the context present at the first
        // call; later calls keep both unchanged.
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper built from the original inflater, so views
        // inflated through it see the Hilt-aware context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
