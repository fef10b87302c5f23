package hilt;

import G3.f_2;
import G3.h;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalvoto.skillapp.ui.settings.SettingsFragment;

import i0.n0_2;

import t0.r_2;

/**
 * Base of SettingsFragment; the injection in onAttach casts this to it.
 */
public abstract class HiltInjectedFragment extends r_2 implements J3.b_2 {
    public h componentManager;
    public boolean isHiltContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * Double-checked creation: volatile makes the unlocked read see a fully built f_2, and the
     * lock keeps it to one instance per fragment.
     */
    @Override
    public final Object a() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new f_2(this);
                }
            }
        }
        return generatedComponentManager.a();
    }

    /**
     * Returns null only when there is no base context and it was not a Hilt context. Otherwise it
     * returns the wrapper built from the first context seen.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureHiltComponentManager();
        return componentManager;
    }

    @Override
    public final n0_2 getDefaultViewModelProviderFactory() {
        return M0.H_2.r(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built once. Later calls keep the first context, which is why onAttach(Activity) checks that
     * the activity is unchanged.
     */
    public final void ensureHiltComponentManager() {
        if (componentManager == null) {
            componentManager = new h(super.getContext(), this);
            isHiltContext = a.a_2.K(super.getContext());
        }
    }

    /**
     * injectionDone makes the component request happen once, even if both onAttach overloads run.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            SettingsFragmentComponent component = (SettingsFragmentComponent) a();
            SettingsFragment fragment = (SettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The base inflater is cloned rather than changed, so each call gets its own inflater
        // bound to a new h.
        return inflater.cloneInContext(new h(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h wrapper = componentManager;
        // A retained fragment re-attached to a different activity fails here. The first attach
        // passes because componentManager is still null.
        B3.h.h(
                wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureHiltComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            SettingsFragmentComponent component = (SettingsFragmentComponent) a();
            SettingsFragment fragment = (SettingsFragment) this;
            component.getClass();
        }
    }
}
