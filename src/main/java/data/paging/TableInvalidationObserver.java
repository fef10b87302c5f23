/*
 * A Room invalidation observer with two modes chosen by the constructor. Kind 0 runs a callback on
 * each invalidation of the given tables. Kind 1 forwards to a delegate observer held weakly and
 * detaches itself from the tracker once that delegate has been collected.
 */
package data.paging;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TableInvalidationObserver extends InvalidationTracker.Observer {
    public final int kind;
    public final Object owner;
    public final Object observerRef;

    public TableInvalidationObserver(String[] tables, Function0 callback) {
        super(tables);
        this.kind = 0;
        this.owner = callback;
        this.observerRef = new AtomicBoolean(false);
    }

    public TableInvalidationObserver(InvalidationTracker owner, InvalidationTracker.Observer observer) {
        // Watches the same tables as the delegate. The weak reference lets the delegate be
        // collected while this wrapper stays registered.
        super(observer.getTables$room_runtime_release());
        this.kind = 1;
        Intrinsics.checkNotNullParameter(owner, "tracker");
        Intrinsics.checkNotNullParameter(observer, "delegate");
        this.owner = owner;
        this.observerRef = new WeakReference(observer);
    }

    @Override
    public final void onInvalidated(Set tables) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tables, "tables");
                ((Function0) this.owner).invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(tables, "tables");
                InvalidationTracker.Observer resolved = (InvalidationTracker.Observer) ((WeakReference) this.observerRef).get();
                if (resolved == null) {
                    ((InvalidationTracker) this.owner).removeObserver(this);
                    break;
                } else {
                    resolved.onInvalidated(tables);
                    break;
                }
        }
    }
}
