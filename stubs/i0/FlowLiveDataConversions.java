package i0;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.Flow;

/**
 * Stands for androidx.lifecycle's Kotlin extensions: a is Flow.asLiveData. f is ActionTask's
 * kind 8, which no job reaches.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static CoroutineLiveData a(Flow flow) {
        return new CoroutineLiveData(FlowLiveDataConversions.asLiveData(flow));
    }

    public static Object f(q0_2 owner) {
        throw new UnsupportedOperationException();
    }
}
