/*
 * Lets MappingCollector's emit suspend and later resume: it keeps the resumed value and the label,
 * then re-enters emit with itself.
 */
package app.chart;

import app.mapping.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object result;

    public int resumeLabel;

    public final MappingCollector stateMachine;

    public CoroutineContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.stateMachine = mappingCollector;
    }

    // Resumes the suspended emit with the sign bit of the label set.
    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored before emit runs again, because emit gets null as its value and
        // reads it from here.
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.stateMachine.emit(null, this);
    }
}
