/*
 * Carries the state of TimerManager.pauseTimer across a suspension. Its k override stores the
 * resumed value, sets the top bit of flags and calls pauseTimer(0, this) again.
 */
package app.mapping;

import R3.c_2;

public final class HostContinuation extends c_2 {
    public int flags;
    public int labelIndex;
    public TimerManager owner;
    public Object result;
    public final TimerManager host;

    public HostContinuation(TimerManager owner, c_2 continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.host.pauseTimer(0, this);
    }
}
