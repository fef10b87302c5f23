package app.mapping;

import app.model.Timer;

import R3.c_2;

public final class TimerContinuation extends c_2 {
    public int flags;
    public int labelIndex;
    public Object result;
    public Timer timer;
    public Object value;
    public final TimerManager host;

    public TimerContinuation(TimerManager owner, c_2 continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        // Setting the sign bit tells stopTimer that this call is a resume. The resumed result is
        // kept in value, not in result.
        this.flags |= Integer.MIN_VALUE;
        return this.host.stopTimer(0, this);
    }
}
