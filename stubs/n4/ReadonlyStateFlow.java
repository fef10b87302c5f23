package n4;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow: a read-only view of a StateFlow. c is the
 * flow it shows, as bindings read it (through StateFlowImpl); reading or collecting this hands on
 * to it.
 */
public final class ReadonlyStateFlow implements StateFlow {
    public final StateFlowImpl c;

    public ReadonlyStateFlow(StateFlow flow) {
        // c wraps flow rather than being flow itself, so an identity check of c against the flow
        // that was passed in is false.
        this.c = new StateFlowImpl() {
            @Override
            public Object getValue() {
                return flow.getValue();
            }

            @Override
            public List getReplayCache() {
                return flow.getReplayCache();
            }

            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return flow.collect(collector, continuation);
            }
        };
    }

    @Override
    public Object getValue() {
        return c.getValue();
    }

    @Override
    public List getReplayCache() {
        return c.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return c.collect(collector, continuation);
    }
}
