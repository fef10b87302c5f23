package addskill;

import G3.h;

import M0.H_2;

import app.stats.BindingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;

import i0.n0_2;

public abstract class AddSkillBaseFragment<T extends Y.k_2> extends BindingFragment<T> implements J3.b_2 {
    public volatile G3.f_2 componentManager;
    public boolean contextInjected;
    public h hiltContext;
    public boolean injectionDone = false;
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // manager, and the lock makes sure only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new G3.f_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless the context was already injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }

    @Override
    public final n0_2 getDefaultViewModelProviderFactory() {
        return H_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The wrapper is built only once. Later calls reuse it.
        if (this.hiltContext == null) {
            this.hiltContext = new h(super.getContext(), this);
            this.contextInjected = a.a_2.K(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run, and this flag keeps injection to a single run.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // The casts throw if the component is not an AddSkillFragmentInjector, or if the subclass
        // is not AddSkillFragment.
        AddSkillFragmentInjector injector = (AddSkillFragmentInjector) a();
        AddSkillFragment fragment = (AddSkillFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the h wrapper, so inflated views get the wrapped context.
        return onGetLayoutInflater.cloneInContext(new h(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h context = this.hiltContext;
        // A second attach must come from the same activity, because fragments of this kind must
        // not be retained.
        B3.h.h(context == null || G3.f_2.c(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        AddSkillFragmentInjector injector = (AddSkillFragmentInjector) a();
        AddSkillFragment fragment = (AddSkillFragment) this;
        injector.getClass();
    }
}
