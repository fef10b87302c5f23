/*
 * Immutable pairing of a handler with the index that identifies this callback to it.
 */
package callback;

/**
 * A callback a binding sets as a variable of a layout it includes; running it reaches the binding
 * with index.
 */
public final class Callback {
    public final CallbackHandler target;
    public final int index;

    public Callback(CallbackHandler target, int index) {
        this.target = target;
        this.index = index;
    }
}
