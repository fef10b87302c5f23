/*
 * Suspension frame for CollectingFlow.collect: on resume it keeps the delivered value in result
 * and re-enters collect with a null collector and this frame, which carries the saved state.
 */
package app.paging;

import flow.CollectingFlow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final CollectingFlow flow;

    public PagingStateContinuation(CollectingFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended collect.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
