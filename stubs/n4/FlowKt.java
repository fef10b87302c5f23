package n4;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

import o4.ChannelFlowTransformLatest;

/**
 * Stands for kotlinx.coroutines.flow.FlowKt's transformLatest, typed as the flow it builds.
 */
public final class FlowKt {
    private FlowKt() {
    }

    public static ChannelFlowTransformLatest transformLatest(Flow flow, Function3 transform) {
        return new ChannelFlowTransformLatest(kotlinx.coroutines.flow.FlowKt.transformLatest(flow, transform));
    }
}
