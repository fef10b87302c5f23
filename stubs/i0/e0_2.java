package i0;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;

/** Stand-in: lifecycle's helpers under the short name ActionTask calls: a is Flow.asLiveData (hands on to it); f is kind 8's, no job reaches it. */
public final class e0_2 {
    private e0_2() {
    }

    public static LiveData a(Flow flow) {
        return FlowLiveDataConversions.asLiveData(flow);
    }

    public static Object f(q0_2 owner) {
        throw new UnsupportedOperationException();
    }
}
