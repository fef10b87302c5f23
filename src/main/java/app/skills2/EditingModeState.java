/*
 * Holds a single editing flag that starts false. Writers update editingFlow, and editingState
 * exposes the same flow read-only, so readers see each change but cannot set the flag.
 */
package app.skills2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EditingModeState {
    public final MutableStateFlow editingFlow;
    public final StateFlow editingState;

    public EditingModeState() {
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.editingFlow = flow;
        this.editingState = FlowKt.asStateFlow(flow);
    }
}
