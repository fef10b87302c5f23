/*
 * Suspension state for a MappingCollector.emit call. On resume, k saves the value, flags label and
 * hands itself back to emit.
 */
package app.restore;

import app.mapping.MappingCollector;

import P3.Continuation;

import R3.ContinuationImpl;

public final class BackupContinuationA extends ContinuationImpl {
    public final MappingCollector service;
    public int label;
    public Object result;

    public BackupContinuationA(MappingCollector mapping, Continuation continuation) {
        super(continuation);
        this.service = mapping;
    }

    public Object k(Object obj) {
        this.result = obj;
        // 0x80000000 is Integer.MIN_VALUE, so this sets the same sign bit the other continuations
        // set.
        this.label |= 0x80000000;
        return this.service.emit(null, this);
    }
}
