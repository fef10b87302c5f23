/*
 * Gives a preference fragment a lazily built dependency-injection component and a context wrapper
 * tied to it, for use by SettingsFragment. The wrapper is made once, on the first attach or on a
 * getContext call after attach, and is then returned by getContext and used for layout inflaters.
 * Both onAttach overloads share one injection step guarded by a flag. The default ViewModel
 * factory is wrapped so that Hilt can supply view models.
 */
package hilt;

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

import com.jalvoto.skillapp.ui.settings.SettingsFragment;

import androidx.lifecycle.ViewModelProvider;

import androidx.preference.PreferenceFragmentCompat;

public abstract class HiltInjectedFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Set once by initializeComponentContext and never cleared in this class, so it outlives a
     * detach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the injection block runs once per fragment instance
     * even if both overloads run.
     */
    public boolean injectionDone = false;

    /**
     * Double-checked creation: volatile makes the unlocked read see a fully built manager, and the
     * lock keeps it to one instance per fragment.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach, disableGetContextFix is still false, so an unattached fragment
        // returns null here instead of building a wrapper around a null base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the platform default, which it receives as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Both calls use super.getContext() and not the override, which would re-enter this
            // method while componentContext is still null and never return.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            SettingsFragmentComponent component = (SettingsFragmentComponent) generatedComponent();
            // Casting this to SettingsFragment makes any other subclass fail with
            // ClassCastException on its first attach.
            SettingsFragment fragment = (SettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The base inflater is cloned rather than changed, so each call gets its own inflater
        // bound to a new wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment re-attached to a different activity fails here. The first attach
        // passes because componentContext is still null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            SettingsFragmentComponent component = (SettingsFragmentComponent) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            component.getClass();
        }
    }
}
