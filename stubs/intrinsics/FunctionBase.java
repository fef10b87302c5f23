package intrinsics;

import kotlin.jvm.internal.Lambda;

/** Stand-in: Kotlin's Lambda (a lambda's base) under the name the app's merged lambdas extend. */
public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
