package flows;

import domain.StatCategory;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stand-in: app.pages.CombinedFlow under the name ActionTask imports; the four-argument form hands
 * on to it. The three-argument form is kind 1's per-category flow, which no job reaches.
 */
public final class CombinedFlow implements Flow {
    private final Flow flow;

    public CombinedFlow(Flow first, Flow second, Function3 transform, int kind) {
        this.flow = new app.pages.CombinedFlow(first, second, transform, kind);
    }

    public CombinedFlow(Flow source, CategoryFlows owner, StatCategory category) {
        this.flow = null;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        if (flow == null) {
            throw new UnsupportedOperationException();
        }
        return flow.collect(collector, continuation);
    }
}
