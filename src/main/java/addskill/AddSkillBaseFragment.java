/*
 * Sets up dependency injection for AddSkillFragment. It lazily builds a FragmentComponentManager,
 * wraps the fragment's context and layout inflater with it, and sends view-model creation through
 * Hilt's default factory. Both onAttach overloads build the wrapped context first, then set
 * injectionDone so that only the first attach looks up the injector.
 */
package addskill;

import app.databinding.BoundViewHolder;
import app.stats.BindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AddSkillBaseFragment<T extends BoundViewHolder> extends BindingFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created on first use in generatedComponent; volatile, together with componentLock, lets that
     * double-checked creation hand one instance to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public ContextWrapper hiltContext;
    public boolean injectionDone = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The unlocked null test skips the lock once the manager exists, and the second test
        // inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag still false, null is returned rather than building a
        // wrapper around a missing context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Runs its body only once, so later calls keep the first wrapper and flag, both taken from
        // the first base context.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // The generated component is cast to AddSkillFragmentInjector, so it must implement that
        // type or a ClassCastException is thrown.
        AddSkillFragmentInjector injector = (AddSkillFragmentInjector) generatedComponent();
        AddSkillFragment fragment = (AddSkillFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with Hilt's wrapper, so inflated views get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.hiltContext;
        // Passes when no wrapper exists yet or the wrapper resolves to this same activity, so
        // attaching to a different activity after a wrapper was built fails.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        AddSkillFragmentInjector injector = (AddSkillFragmentInjector) generatedComponent();
        AddSkillFragment fragment = (AddSkillFragment) this;
        injector.getClass();
    }
}
