package n4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Stands for kotlinx.coroutines' callbackFlow builder (CallbackFlowBuilder, private there): the
 * flow callbackFlow(block), buffered and run in context as given.
 */
public final class CallbackFlowBuilder implements Flow {
    private final Flow flow;

    public CallbackFlowBuilder(Function2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // flowOn rejects a context holding a Job with IllegalArgumentException, while the
        // library's builder takes its context as given.
        this.flow = FlowKt.flowOn(FlowKt.buffer(FlowKt.callbackFlow(block), capacity, onBufferOverflow), context);
    }

    @Override
    public Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
