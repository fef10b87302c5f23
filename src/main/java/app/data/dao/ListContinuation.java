/*
 * Continuation frame that lets MappingCollector.emit suspend and resume: invokeSuspend keeps the
 * resumed value in result, sets the sign bit of label, then re-enters emit passing null and
 * itself.
 */
package app.data.dao;

import app.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public ListContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
