/*
 * Restores and saves the state bundle of a saved-state registry through the controller it shares
 * with a StateRegistry created in the constructor. performRestore must run once, before the
 * owner's lifecycle reaches STARTED, and keeps the nested bundle found under the registry key in
 * controller.f. performSave later copies that bundle, adds what each StateProvider in controller.d
 * returns, and writes the result back under the same key.
 */
package app.core;

import M0.H_2;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateBinder {
    public final D0.b_2 controller;
    public final StateRegistry registry;

    public SavedStateBinder(D0.b_2 controller) {
        this.controller = controller;
        this.registry = new StateRegistry(controller);
    }

    public final void performRestore(Bundle bundle) {
        D0.b_2 controller = this.controller;
        if (!controller.e) {
            controller.a();
        }
        LifecycleOwner owner = controller.a;
        // Restoring is refused once the lifecycle is STARTED or later, so it has to happen while
        // the lifecycle is still INITIALIZED or CREATED.
        if (((LifecycleRegistry) owner.getLifecycle()).d.compareTo(Lifecycle.State.STARTED) >= 0) {
            String s = "performRestore cannot be called when owner is " + ((LifecycleRegistry) owner.getLifecycle()).d;
            throw new IllegalStateException(s.toString());
        }
        if (controller.g) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        Bundle restored = null;
        // A null bundle or a missing key still marks the registry as restored, with no restored
        // state.
        if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            restored = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (restored == null) {
                a.ViewPropertyAnimatorListenerAdapter.noSavedStateForKey("androidx.lifecycle.BundlableSavedStateRegistry.key");
                throw null;
            }
        }
        controller.f = restored;
        controller.g = true;
    }

    public final void performSave(Bundle bundle) {
        D0.b_2 controller = this.controller;
        Bundle state = H_2.e(Arrays.copyOf(new Pair[0], 0));
        Bundle restored = controller.f;
        // Restored entries are copied first, so provider entries are written after them.
        if (restored != null) {
            state.putAll(restored);
        }
        // The lock on controller.c is held while walking the providers.
        synchronized (controller.c) {
            for (Map.Entry entry : (Set<Map.Entry>) controller.d.entrySet()) {
                H_2.H(state, (String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
            }
        }
        // An empty result leaves the outgoing bundle untouched, so no key is added.
        if (!state.isEmpty()) {
            H_2.H(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }
    }
}
