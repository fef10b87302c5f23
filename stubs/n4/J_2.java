package n4;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import o4.ChannelFlowTransformLatest;

/**
 * Stands for kotlinx.coroutines.flow.FlowKt: n is transformLatest.
 */
public final class J_2 {
    private J_2() {
    }

    public static ChannelFlowTransformLatest n(Flow flow, Function3 transform) {
        return new ChannelFlowTransformLatest(FlowKt.transformLatest(flow, transform));
    }
}
