package coroutine;

import P3.i_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import k4.CoroutineBuilders;

/**
 * Scope over a fixed context; close() hands that same context to CoroutineBuilders.e with a null cause.
 */
public final class CoroutineScopeHolder implements AutoCloseable, CoroutineScope {
    public final i_2 coroutineContext;

    public CoroutineScopeHolder(i_2 coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        CoroutineBuilders.e(coroutineContext, null);
    }

    @Override
    public final i_2 l() {
        return coroutineContext;
    }
}
