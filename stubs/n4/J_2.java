package n4;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import o4.o_2;

/**
 * Stands for kotlinx.coroutines.flow.FlowKt: m is stateIn, started eagerly; n is transformLatest.
 */
public final class J_2 {
    private J_2() {
    }

    public static StateFlow m(Flow flow, CoroutineScope scope, Object initialValue) {
        return FlowKt.stateIn(flow, scope, SharingStarted.Companion.getEagerly(), initialValue);
    }

    public static o_2 n(Flow flow, Function3 transform) {
        return new o_2(FlowKt.transformLatest(flow, transform));
    }
}
