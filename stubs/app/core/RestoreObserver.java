package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;

/** Stand-in: savedstate's Recreator, the observer ActionTask's kind 0 attaches to a SavedStateOwner; no job reaches it. */
public final class RestoreObserver implements DefaultLifecycleObserver {
    /**
     * Unlike Recreator, it handles no lifecycle event.
     */
    public final SavedStateOwner owner;

    public RestoreObserver(SavedStateOwner owner) {
        this.owner = owner;
    }
}
