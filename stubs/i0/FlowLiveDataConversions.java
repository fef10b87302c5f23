package i0;

import kotlinx.coroutines.flow.Flow;

/**
 * Stands for androidx.lifecycle's FlowLiveDataConversions: asLiveData gives the flow's LiveData. f
 * is ActionTask's kind 8, which no job reaches.
 */
public final class FlowLiveDataConversions {
    private FlowLiveDataConversions() {
    }

    public static CoroutineLiveData asLiveData(Flow flow) {
        // The library's LiveData is wrapped, so each value passes through one more LiveData before
        // reaching observers.
        return new CoroutineLiveData(androidx.lifecycle.FlowLiveDataConversions.asLiveData(flow));
    }

    public static Object f(q0_2 owner) {
        throw new UnsupportedOperationException();
    }
}
