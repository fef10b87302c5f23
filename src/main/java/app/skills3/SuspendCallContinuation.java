package app.skills3;

import coroutines.Resumable;

import frames.SuspendStep;

import app.mapping.MappingCollector;

public final class SuspendCallContinuation extends SuspendStep {
    public Object result;
    public int label;
    public final MappingCollector service;

    public SuspendCallContinuation(MappingCollector mappingCollector, Resumable continuation) {
        super(continuation);
        this.service = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, so emit continues from its saved state instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
