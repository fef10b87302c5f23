/*
 * Holds the state of a ValueMapFlow.emit call that suspended. Resuming stores the incoming value
 * in result, sets the top bit of label and calls emit again with this frame.
 */
package app.sync2;

import app.coroutine.Continuation;

import continuations.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public final ValueMapFlow owner;
    public Object result;

    public ResultContinuation(ValueMapFlow valueMapFlow, Continuation continuation) {
        super(continuation);
        this.owner = valueMapFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
