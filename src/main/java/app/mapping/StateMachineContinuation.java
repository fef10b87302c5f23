/*
 * Holds what TimerManager.stopAllTimers keeps while suspended: a timer list, an iterator over it,
 * the current timer and a record. k saves the resumed value, sets the sign bit of labelFlags and
 * calls stopAllTimers(null, this).
 */
package app.mapping;

import java.util.Iterator;
import java.util.List;

import app.model.Record;
import app.model.Timer;

import R3.c_2;

public final class StateMachineContinuation extends c_2 {
    public List timers;
    public Iterator iterator;
    public Timer timer;
    public TimerManager owner;
    public Record record;
    public int labelFlags;
    public Object result;
    public final TimerManager host;

    public StateMachineContinuation(TimerManager owner, c_2 continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.host.stopAllTimers(null, this);
    }
}
