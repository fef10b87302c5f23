package stats;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in: the skills flow ActionTask's kind 17 maps (SkillQueries maps its skills itself); no job reaches it. */
public final class TransformFlow implements Flow {
    public TransformFlow(Flow upstream, int kind) {
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        throw new UnsupportedOperationException();
    }
}
