package v4;

import kotlin.reflect.KClass;

/** Stand-in: kotlinx.serialization's ContextDescriptor as ActionTask's kind 15 builds it; no job reaches it. */
public final class b_2 {
    public final g_2 original;
    public final KClass kClass;

    public b_2(g_2 original, KClass kClass) {
        this.original = original;
        this.kClass = kClass;
    }
}
