/*
 * Resume frame for MappingCollector.emit. invokeSuspend stores the delivered result, sets the sign
 * bit of label to flag the frame as resumed, and calls emit again with null and this frame.
 */
package app.skills3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.mapping.MappingCollector;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector service;

    public SuspendCallContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.service = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
