package n4;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stands for kotlinx.coroutines.flow.FlowKt: m is stateIn, started eagerly.
 */
public final class J_2 {
    private J_2() {
    }

    public static StateFlow m(Flow flow, CoroutineScope scope, Object initialValue) {
        return FlowKt.stateIn(flow, scope, SharingStarted.Companion.getEagerly(), initialValue);
    }
}
