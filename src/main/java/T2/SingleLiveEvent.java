/*
 * A MutableLiveData that delivers each set value to an observer once. setValue raises the pending
 * flag, and the wrapper installed by observe passes a value on only while the flag is up, lowering
 * it as it does. The replay LiveData makes when a new observer starts arrives with the flag down
 * and is dropped. send, call and updateRecords all end in setValue.
 */
package T2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A view model's event with a value, such as the skill a card asks to open. Each value set reaches
 * the observer once; an observer that starts later, as on a view made again, does not get it again.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Raised by every setValue and lowered by the first observer wrapper that delivers. All
     * observers share it, because it lives on the event, not on the wrapper.
     */
    public boolean pending;

    public SingleLiveEvent(int kind) {
    }

    /** Main thread only, like setValue. */
    public final void send(T value) {
        setValue(value);
    }

    /** An event without a value, as the edit screens' back press sends navigateUpEvent. */
    public final void call() {
        setValue(null);
    }

    /** send under the name the stopwatch's stop action uses for the added records. */
    public final void updateRecords(T records) {
        send(records);
    }

    @Override
    public void setValue(T value) {
        // The flag must go up before super.setValue, because LiveData dispatches to active
        // observers within that call and the wrapper reads the flag then.
        pending = true;
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A new wrapper is registered for each observe call, so removing the caller's own observer
        // object later won't find it.
        super.observe(owner, value -> {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        });
    }
}
