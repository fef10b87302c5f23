/*
 * Collecting this flow collects upstream through a MappingCollector, which gets each upstream
 * value and passes its mapped form on to flowCollector. Each collect call starts a new upstream
 * collection.
 */
package app.flow;

import app.mapping.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A repository's Outcome as a screen's Result: SuccessValue becomes Success with its value, any
 * other outcome Empty (MappingCollector's mode 8). kind is not read.
 */
public final class FlowWrapper implements Flow {
    public final Flow upstream;
    public final int kind;

    public FlowWrapper(Flow upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collected = upstream.collect(new MappingCollector(flowCollector, 8), continuation);
        // A suspended upstream returns the COROUTINE_SUSPENDED marker, which is handed back so the
        // caller suspends; a completed collection returns Unit, as Flow.collect does.
        return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
    }
}
