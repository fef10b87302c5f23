package data.paging;

import Z3.j_2;

import androidx.activity.F_2;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import x0.n_2;
import x0.p_2;

/**
 * kind picks the behaviour. 0 forwards every change to an F_2 callback. 1 forwards to a delegate
 * that is only weakly held.
 */
public final class TableInvalidationObserver extends n_2 {
    public final int kind;
    public final Object owner;
    public final Object observerRef;

    public TableInvalidationObserver(String[] tables, F_2 callback) {
        super(tables);
        this.kind = 0;
        this.owner = callback;
        this.observerRef = new AtomicBoolean(false);
    }

    public TableInvalidationObserver(p_2 owner, n_2 observer) {
        super(observer.a);
        this.kind = 1;
        j_2.e(owner, "tracker");
        j_2.e(observer, "delegate");
        this.owner = owner;
        // A weak reference, so this wrapper does not keep the delegate reachable.
        this.observerRef = new WeakReference(observer);
    }

    @Override
    public final void a(Set tables) {
        switch (this.kind) {
            case 0:
                j_2.e(tables, "tables");
                ((F_2) this.owner).a();
                break;
            default:
                j_2.e(tables, "tables");
                n_2 resolved = (n_2) ((WeakReference) this.observerRef).get();
                // Once the delegate has been collected, the wrapper hands itself to the tracker's
                // c instead of forwarding.
                if (resolved == null) {
                    ((p_2) this.owner).c(this);
                    break;
                } else {
                    resolved.a(tables);
                    break;
                }
        }
    }
}
