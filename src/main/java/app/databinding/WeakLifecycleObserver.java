/*
 * Runs a holder's pending bindings on ON_START. The holder is held only weakly, so observing the
 * lifecycle does not keep it alive, and a collected holder is ignored.
 */
package app.databinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public final class WeakLifecycleObserver implements LifecycleObserver {
    public final WeakReference targetRef;

    public WeakLifecycleObserver(BoundViewHolder holder) {
        this.targetRef = new WeakReference(holder);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        BoundViewHolder holder = (BoundViewHolder)  targetRef.get();
        if (holder != null) {
            holder.executePendingBindings();
        }

    }
}
