package o4;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in: kotlinx.coroutines' ChannelFlowTransformLatest, the flow transformLatest builds; hands on to it. */
public final class ChannelFlowTransformLatest implements Flow {
    /**
     * The flow is held here, and this class is not a ChannelFlow, so later buffer or flowOn calls
     * don't fuse into it as they would with the library's.
     */
    private final Flow flow;

    public ChannelFlowTransformLatest(Flow flow) {
        this.flow = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
