/*
 * Suspended state of one MappingCollector emit call: result keeps the value it resumes with and
 * label its step, both handed back when invokeSuspend re-enters emit.
 */
package app.stats;

import app.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChartContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector owner;
    public int label;

    public ChartContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        // emit receives this continuation to resume from; its value argument is null.
        return this.owner.emit(null, this);
    }
}
