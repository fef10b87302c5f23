/*
 * Flow that wraps an upstream flow and runs each collection through a MappingCollector whose kind
 * is set by variant. Values reach the downstream collector after the MappingCollector handles
 * them. Each collect starts a new collection of upstream. StatsViewModel builds goalFlow with
 * variant 0 and measureUnitFlow with variant 1.
 */
package app.stats;

import app.mapping.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final Flow upstream;

    public MappedFlow(Flow flow, int variant) {
        this.variant = variant;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int variant = this.variant;
        Flow flow = this.upstream;
        // Variants 0, 1 and 2 pick collector kinds 2, 3 and 9; any other variant picks 16.
        switch (variant) {
            case 0: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 2);
                Object collected = flow.collect(mappingCollector, continuation);
                // COROUTINE_SUSPENDED passes through unchanged so that the caller suspends; any
                // other result completes the collection as Unit.
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
            case 1: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 3);
                Object collected = flow.collect(mappingCollector, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
            case 2: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 9);
                Object collected = flow.collect(mappingCollector, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
            default: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 16);
                Object collected = flow.collect(mappingCollector, continuation);
                return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
            }
        }
    }
}
