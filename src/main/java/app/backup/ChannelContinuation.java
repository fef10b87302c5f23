package app.backup;

import app.dispatch.CallbackDispatcher;

/**
 * Continuation for CallbackDispatcher.dispatch; it records the resumed value and label.
 */
public final class ChannelContinuation extends R3.c_2 {
    public Object result;
    public int label;
    public final CallbackDispatcher dispatcher;

    public ChannelContinuation(CallbackDispatcher callbackDispatcher, R3.c_2 continuation) {
        super(continuation);
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // Re-enters dispatch with a null argument and this object.
        return this.dispatcher.dispatch(null, this);
    }
}
