package P3;

import kotlin.coroutines.EmptyCoroutineContext;

/** Stands for kotlin.coroutines.EmptyCoroutineContext (c is its INSTANCE). */
public final class j_2 {
    public static final EmptyCoroutineContext c = EmptyCoroutineContext.INSTANCE;
}
