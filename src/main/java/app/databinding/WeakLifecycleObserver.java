package app.databinding;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleWatcher;
import lifecycle.OnLifecycle;

import java.lang.ref.WeakReference;

/**
 * The holder is held weakly, so this registration does not keep it alive; on start, pending
 * bindings are flushed only if the holder still exists.
 */
public final class WeakLifecycleObserver implements LifecycleWatcher {
    public final WeakReference targetRef;

    public WeakLifecycleObserver(BoundViewHolder holder) {
        this.targetRef = new WeakReference(holder);
    }

    @OnLifecycle(LifecycleEvent.ON_START)
    public void onStart() {
        BoundViewHolder holder = (BoundViewHolder)  targetRef.get();
        if (holder != null) {
            holder.executePendingBindings();
        }

    }
}
