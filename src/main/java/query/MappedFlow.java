/*
 * Wraps an upstream Flow so that each collector gets upstream's values passed through a
 * MappingCollector in mode 17. Each collect call starts a new collection of upstream.
 */
package query;

import app.mapping.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A records query's rows as the model's records: each DBRecord upstream (null when the query finds
 * none) goes on as its Record, through MappingCollector's mode 17. The kind passed is 2.
 */
public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final int kind;

    public MappedFlow(Flow upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collected = upstream.collect(new MappingCollector(flowCollector, 17), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller knows the coroutine suspended. Any
        // other completed result becomes Unit, which is what a Flow's collect returns.
        return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
    }
}
