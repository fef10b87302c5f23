package lambdas;

import kotlin.jvm.functions.Function1;

/** Stand-in: the descriptor builder lambdas ActionTask's kinds 15 and default pass (kind, serializer); no job reaches it. */
public final class BuilderLambda implements Function1 {
    public final int kind;
    public final Object serializer;

    public BuilderLambda(int kind, Object serializer) {
        this.kind = kind;
        this.serializer = serializer;
    }

    @Override
    public Object invoke(Object builder) {
        throw new UnsupportedOperationException();
    }
}
