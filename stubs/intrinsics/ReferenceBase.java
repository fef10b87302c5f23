package intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Stand-in: Kotlin's FunctionReferenceImpl (a function reference's base) under the name the app extends it by. */
public abstract class ReferenceBase extends FunctionReferenceImpl {
    public ReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
