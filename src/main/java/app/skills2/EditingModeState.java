package app.skills2;

import n4.E_2;
import n4.J_2;
import n4.P_2;

public final class EditingModeState {
    public final P_2 editingFlow;
    public final E_2 editingState;

    public EditingModeState() {
        // Editing starts as false, and editingState wraps this same flow.
        P_2 flow = J_2.b(Boolean.FALSE);
        this.editingFlow = flow;
        this.editingState = new E_2(flow);
    }
}
