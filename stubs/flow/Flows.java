package flow;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/** Stand-in: coroutines' Flow.stateIn (FlowKt) under the name the app calls it by; hands on to it, started eagerly. */
public final class Flows {
    private Flows() {
    }

    public static StateFlow stateIn(Flow flow, CoroutineScope scope, Object initialValue) {
        return FlowKt.stateIn(flow, scope, SharingStarted.Companion.getEagerly(), initialValue);
    }
}
