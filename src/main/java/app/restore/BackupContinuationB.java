/*
 * Suspension state for a MappingCollector.emit call. k records the resumed value in result, marks
 * label by setting its top bit, then re-enters emit with this continuation.
 */
package app.restore;

import app.mapping.MappingCollector;

import P3.Continuation;

import R3.ContinuationImpl;

public final class BackupContinuationB extends ContinuationImpl {
    public final MappingCollector service;

    public int label;
    public Object result;

    public BackupContinuationB(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.service = mappingCollector;
    }

    @Override // R3.ContinuationImpl
    public final Object k(final Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
