/*
 * Lifecycle owner that also exposes a StateRegistry for saved state.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    StateRegistry getSavedStateRegistry();
}
