/*
 * Base for the restore fragment that wires Hilt injection by hand. generatedComponent lazily
 * creates one FragmentComponentManager. initComponentManager wraps the base context once, and
 * injectIfNeeded fills RestoreBackupFragment's backupComponentsByBackend and viewModelFactory from
 * the fragment component. Both onAttach overloads call initComponentManager before injectIfNeeded.
 * getContext and the layout inflater hand out Hilt-wrapped contexts.
 */
package app.restore;

import n2.BackupComponent;

import app.databinding.BoundViewHolder;
import app.stats.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.data.di.BackupBackend;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;

import androidx.lifecycle.ViewModelProvider;

import app.serialization.FragmentComponentImpl;
import app.serialization.ViewModelFactory;

import java.util.Collections;

public abstract class RestoreBackupFragmentBase<T extends BoundViewHolder> extends BindingFragment<T> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Used only to serialize creation of componentManagerCache.
     */
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * Keeps injection to a single run even though both onAttach overloads call injectIfNeeded.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, so only one is ever created.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and disableGetContextFix is false; otherwise the
        // component wrapper is the context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Builds the wrapper on demand, so getContext works even if it is called before onAttach.
        initComponentManager();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-aware view models can be created, with the given
        // factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Built once; disableGetContextFix records whether Hilt's getContext fix is disabled for the base context seen at that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injectionDone) {
            // The flag is set before the work, so if the lookups below throw, a later attach will
            // not try again.
            this.injectionDone = true;
            // The casts require the component to implement RestoreBackupFragmentInjector and this
            // object to be a RestoreBackupFragment.
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) ((RestoreBackupFragmentInjector) this.generatedComponent());
            RestoreBackupFragment restoreBackupFragment = (RestoreBackupFragment) this;
            // Only BackupBackend.Local is mapped, so BackupStateViewModel can only find a
            // component for args naming Local.
            restoreBackupFragment.backupComponentsByBackend = Collections.singletonMap(BackupBackend.Local, (BackupComponent) fragmentComponent.appComponent.localBackupComponentProvider.get());
            restoreBackupFragment.viewModelFactory = (ViewModelFactory) fragmentComponent.viewModelFactoryProvider.get();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initComponentManager();
        // This runs on every attach, but injectIfNeeded does its work only the first time.
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone bound to a Hilt wrapper, so views inflated through it
        // see that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is this one. Attaching
        // again to a different activity fails the check below.
        final boolean b = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectIfNeeded();

    }
}
