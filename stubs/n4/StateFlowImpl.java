package n4;

import kotlinx.coroutines.flow.StateFlow;

/** Stand-in: kotlinx.coroutines' StateFlowImpl, the flow a ReadonlyStateFlow shows, as the bindings cast to it. */
public interface StateFlowImpl extends StateFlow {
}
