/*
 * Holds the suspended state of a MappingCollector.emit call. When resumed, k stores the incoming
 * value in result, sets the top bit of label and calls emit again with this same object, so emit
 * can carry on from where it stopped.
 */
package app.preferences;

import app.mapping.MappingCollector;

import P3.Continuation;

import R3.ContinuationImpl;

public final class PreferencesContinuation extends ContinuationImpl {
    public final MappingCollector service;

    public int label;

    public Object result;

    public PreferencesContinuation(MappingCollector mappingCollector, Continuation continuation) {

        super(continuation);
        this.service = mappingCollector;
    }

    @Override // R3.ContinuationImpl
    public Object k(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps label's other bits as they were.
        this.label |= Integer.MIN_VALUE;

        return this.service.emit(null, this);
    }
}
