/*
 * Suspension frame for FlowStage.invoke: resuming records the value, sets label's sign bit so the
 * call is seen as a resumption, and re-enters invoke with a null argument and this frame.
 */
package app.data.dao;

import app.history.flow.FlowStage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final FlowStage stage;

    public FlowContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.stage = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stage.invoke(null, this);
    }
}
