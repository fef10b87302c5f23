package app.mapping;

import app.model.Timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimerContinuation extends ContinuationImpl {
    public int flags;
    public int labelIndex;
    public Object result;
    public Timer timer;
    public Object value;
    public final Stopwatch host;

    public TimerContinuation(Stopwatch owner, ContinuationImpl continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit tells stopTimer that this call is a resume. The resumed result is
        // kept in value, not in result.
        this.flags |= Integer.MIN_VALUE;
        return this.host.stopTimer(0, this);
    }
}
