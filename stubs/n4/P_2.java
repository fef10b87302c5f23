package n4;

import kotlinx.coroutines.flow.StateFlow;

/** Stand-in: kotlinx.coroutines' StateFlowImpl as ActionTask's kind 13 casts to it; no job reaches it. */
public interface P_2 extends StateFlow {
}
