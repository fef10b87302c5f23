package mapped;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in: the mapped flows ActionTask's kinds 1 and 5 read and build; no job reaches it. */
public final class MappedFlow implements Flow {
    public MappedFlow(Flow upstream, int kind, Object owner) {
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        throw new UnsupportedOperationException();
    }
}
