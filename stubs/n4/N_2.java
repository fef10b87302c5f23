package n4;

import kotlinx.coroutines.flow.StateFlow;

/** Stands for kotlinx.coroutines.flow.StateFlow, as a binding's onFieldChange casts its flows to it. */
public interface N_2 extends StateFlow {
}
