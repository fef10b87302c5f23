package app.restore;

import app.di.BackupComponent;

import app.stats.BindingFragment;

import M0.H_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.data.di.BackupBackend;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;

import i0.n0_2;

import app.serialization.FragmentComponentImpl;
import app.serialization.ViewModelFactory;

import java.util.Collections;

public abstract class RestoreBackupFragmentBase<T extends Y.k_2> extends BindingFragment<T> implements J3.b_2 {
    public G3.h componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public volatile G3.f_2 componentManagerCache;
    public boolean injectionDone = false;

    @Override // J3.b_2
    public final Object a() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, so only one G3.f_2 is ever created.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new G3.f_2(this);
                }
            }
        }
        return this.componentManagerCache.a();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and injected is false; otherwise the
        // component wrapper is the context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final n0_2 getDefaultViewModelProviderFactory() {
        return H_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Built once; injected records the result of K for the base context seen at that moment.
        if (this.componentManager == null) {
            this.componentManager = new G3.h(super.getContext(), this);
            this.injected = a.a_2.K(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // The flag is set first, so a second attach through either overload does not inject again.
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) ((RestoreBackupFragmentInjector) this.a());
            // The cast requires that RestoreBackupFragment is the only subclass; any other
            // subclass throws ClassCastException here.
            RestoreBackupFragment restoreBackupFragment = (RestoreBackupFragment) this;
            // The map holds only the Local backend, so lookups for any other backend find nothing.
            restoreBackupFragment.backupComponentsByBackend = Collections.singletonMap(BackupBackend.Local, (BackupComponent) fragmentComponent.singletonComponent.localBackupComponentProvider.get());
            restoreBackupFragment.viewModelFactory = (ViewModelFactory) fragmentComponent.viewModelFactoryProvider.get();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone bound to a G3.h wrapper, so views inflated through it
        // see that context.
        return onGetLayoutInflater.cloneInContext(new G3.h(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final G3.h componentManager = this.componentManager;
        // A second attach must bring the same activity recorded by the component manager, as the
        // message states.
        final boolean b = componentManager == null || G3.f_2.c(componentManager) == activity;
        B3.h.h(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectIfNeeded();

    }
}
