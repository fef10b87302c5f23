/*
 * Adapts a Kotlin function to LiveData's Observer interface. Every value LiveData delivers, null
 * included, goes unchanged to callback, and callback's result is ignored.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to a function, as Kotlin's observe { } lambdas do.
 * The kind passed (0 or 2) tells the merged lambda classes apart; it does not change what this
 * does.
 */
public final class CallbackObserver implements Observer {
    public final Function1 callback;
    public final int kind;

    public CallbackObserver(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
