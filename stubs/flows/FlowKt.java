package flows;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in: kotlinx.coroutines.flow.FlowKt's transformLatest and distinctUntilChanged, taking the
 * transform untyped as the view models' bytecode passes it (their StatsSuspendBlock's continuation
 * type does not fit the generic signature). Hands on to them.
 */
public final class FlowKt {
    private FlowKt() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flow transformLatest(Flow flow, Function3 transform) {
        return kotlinx.coroutines.flow.FlowKt.transformLatest(flow, transform);
    }

    public static Flow distinctUntilChanged(Flow flow) {
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(flow);
    }
}
