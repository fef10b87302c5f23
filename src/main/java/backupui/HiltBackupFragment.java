/*
 * Supplies the Hilt setup for the shared storage backup fragment. It holds a lazily created
 * component manager and a context wrapper that routes getContext and layout inflation through that
 * component, and it takes its view model factory from Hilt's defaults. On attach it builds the
 * wrapper and injects once, filling the fragment's backends map with the single local backup
 * component. Both onAttach overloads repeat that injection behind the injected flag, so whichever
 * runs first injects and the other skips it. The class casts itself to
 * SharedStorageBackupFragment, so any other subclass fails at injection.
 */
package backupui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.databinding.BoundViewHolder;

import backupscreen.BackupFragment;

import app.serialization.FragmentComponentImpl;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.data.di.BackupBackend;
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;

import java.util.Collections;

public abstract class HiltBackupFragment<BindingType extends BoundViewHolder, ViewModelType extends SharedStorageViewModel>
        extends BackupFragment<BindingType, ViewModelType>
        implements GeneratedComponentManager {
    /**
     * Read from FragmentGetContextFix when the wrapper is built; while it is false, getContext
     * returns null once the fragment has no base context.
     */
    public boolean disableGetContextFix;
    public ContextWrapper hiltContext;
    /**
     * Guards the injection so the backends map is assigned once per fragment instance, even though
     * both attach callbacks may run.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile, so other threads see a fully built manager,
        // which is created only once.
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
        // After detach super.getContext() is null, and unless the fix is disabled null is returned
        // instead of the wrapper kept from the first attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // When the fix is disabled this returns the first wrapper even after detach.
        initializeComponentContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once; later calls keep the first wrapper and its
        // disableGetContextFix result.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before generatedComponent is used, because the component manager
        // reads its context from this fragment.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            GeneratedComponent componentManager = (GeneratedComponent) generatedComponent();
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) componentManager;
            SharedStorageBackupFragment sharedStorageBackupFragment = (SharedStorageBackupFragment) this;
            // Only the Local backend is present, and the map from singletonMap is immutable, so no
            // other backend can be added to it later.
            sharedStorageBackupFragment.backends = Collections.singletonMap(BackupBackend.Local, fragmentComponent.appComponent.localBackupComponentProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater in a wrapped context lets views inflated by this fragment resolve
        // through the same Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = hiltContext;
        // A second attach to a different activity fails here, because the wrapper and component
        // built for the first activity are kept.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            this.injected = true;
            GeneratedComponent componentManager = (GeneratedComponent) generatedComponent();
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) componentManager;
            SharedStorageBackupFragment sharedStorageBackupFragment = (SharedStorageBackupFragment) this;
            sharedStorageBackupFragment.backends = Collections.singletonMap(BackupBackend.Local, fragmentComponent.appComponent.localBackupComponentProvider.get());
        }
    }
}
