package backupui;

import G3.f_2;
import G3.h;

import M0.H_2;

import Y.k_2;

import app.stats.BindingFragment;

import app.serialization.FragmentComponentImpl;

import i0.n0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.data.di.BackupBackend;
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;

import java.util.Collections;

public abstract class HiltBackupFragment<BindingType extends k_2, ViewModelType extends SharedStorageViewModel>
        extends BindingFragment<BindingType, ViewModelType>
        implements J3.b_2 {
    public boolean contextReady;
    public h hiltContext;
    public boolean injected = false;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        // Double-checked locking: the field is volatile, so other threads see a fully built f_2,
        // which is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final Context getContext() {
        // With no base context and no earlier ready state, this returns null instead of wrapping a
        // null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectIfNeeded();
        return hiltContext;
    }

    @Override
    public final n0_2 getDefaultViewModelProviderFactory() {
        return H_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        // The wrapper is built only once; later calls keep the first wrapper and its contextReady
        // result.
        if (hiltContext == null) {
            hiltContext = new h(super.getContext(), this);
            contextReady = a.a_2.K(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // The flag makes injection run once even if both onAttach overloads are called.
        if (!injected) {
            injected = true;
            GeneratedComponent componentManager = (GeneratedComponent) a();
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) componentManager;
            // The cast requires every subclass to be SharedStorageBackupFragment; any other
            // subclass fails here with ClassCastException.
            SharedStorageBackupFragment sharedStorageBackupFragment = (SharedStorageBackupFragment) this;
            // The backends map holds a single entry, the Local backend.
            sharedStorageBackupFragment.backends = Collections.singletonMap(BackupBackend.Local, fragmentComponent.singletonComponent.localBackendProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning binds inflated views to the wrapper context rather than the plain one.
        return inflater.cloneInContext(new h(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h fragmentContextWrapper = hiltContext;
        // Fails if an existing wrapper belongs to a different activity, which is the case for a
        // fragment retained across activities.
        B3.h.h(fragmentContextWrapper == null || f_2.c(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            this.injected = true;
            GeneratedComponent componentManager = (GeneratedComponent) a();
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) componentManager;
            SharedStorageBackupFragment sharedStorageBackupFragment = (SharedStorageBackupFragment) this;
            sharedStorageBackupFragment.backends = Collections.singletonMap(BackupBackend.Local, fragmentComponent.singletonComponent.localBackendProvider.get());
        }
    }
}
