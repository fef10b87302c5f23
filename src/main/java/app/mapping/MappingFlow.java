/*
 * collect dispatches on kind. The block form calls the block with the collector, kind 5 emits
 * source once, and every other kind collects source as a Flow through a MappingCollector whose
 * mode the kind chooses. Fields are final, so each collection starts over from source.
 */
package app.mapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow made from source by kind: 1 the TimeUnit of each MeasureUnit, 5 source itself as the one
 * value, 7 the stored directory string as a DocumentUri, 8 whether each ProcessState is Active; made
 * from a block, what the block emits (the flow { } builder).
 */
public final class MappingFlow implements Flow {
    public final int kind;
    public final Object source;

    public MappingFlow(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * -1 marks the block form, and source then holds the block.
     */
    public MappingFlow(Function2 block) {
        this(-1, block);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collected;
        switch (this.kind) {
            case -1:
                collected = ((Function2) this.source).invoke(flowCollector, continuation);
                break;
            case 1:
                collected = ((Flow) this.source).collect(new MappingCollector(flowCollector, 4), continuation);
                break;
            case 5:
                // Emits source as one value, then completes.
                collected = flowCollector.emit(this.source, continuation);
                break;
            case 7:
                collected = ((Flow) this.source).collect(new MappingCollector(flowCollector, 12), continuation);
                break;
            default:
                // Any kind not listed above lands here, not just 8, and treats source as a Flow.
                collected = ((Flow) this.source).collect(new MappingCollector(flowCollector, 14), continuation);
                break;
        }
        // A suspended collection returns the COROUTINE_SUSPENDED marker so the caller suspends; a
        // completed one returns Unit.
        return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
    }
}
