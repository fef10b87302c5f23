package flows;

import kotlin.jvm.functions.Function3;

/** Stand-in: the transform ActionTask's kind 1 runs on each category's flow; no job reaches it. */
public final class FlowLambda implements Function3 {
    public FlowLambda(int arity, Object captured, int kind) {
    }

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        throw new UnsupportedOperationException();
    }
}
