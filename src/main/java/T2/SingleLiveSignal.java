/*
 * A LiveData of Unit that delivers each send to an observer once. send raises the pending flag
 * before setting the value. The wrapper installed by observe delivers only while the flag is up
 * and then lowers it, so the value LiveData replays to a newly started observer is dropped.
 */
package T2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;

/**
 * A view model's event without a value, such as a click the screen acts on. Each send reaches the
 * observer once; an observer that starts later, as on a view made again, does not get it again.
 */
public final class SingleLiveSignal extends LiveData<Unit> {
    /**
     * Shared by every observer wrapper; the first wrapper to run after a send consumes it.
     */
    public boolean pending;

    public SingleLiveSignal() {
    }

    /** kind is ignored: every event of this kind is the same. */
    public SingleLiveSignal(int kind) {
    }

    /** Main thread only, like setValue. */
    public final void send() {
        // Raised before setValue because LiveData dispatches to active observers within that call.
        pending = true;
        // Always Unit.INSTANCE. LiveData still dispatches each set even though the value never
        // changes.
        setValue(Unit.INSTANCE);
    }

    /** send under the name the data binding's click calls. */
    public final void trigger() {
        send();
    }

    /** send under the name the backup screen's binding calls. */
    public final void execute() {
        send();
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super Unit> observer) {
        // Observers are wrapped, so the Observer passed in is not the one LiveData holds.
        super.observe(owner, value -> {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        });
    }
}
