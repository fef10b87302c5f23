/*
 * Holds the state that Stopwatch.updateNotification keeps across a suspension: a TimerNotifier
 * slot, label bits and the resumed value. invokeSuspend stores the value, marks a resumption and
 * re-enters that method with this object.
 */
package app.mapping;

import app.timer.notify.TimerNotifier;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorContinuation extends ContinuationImpl {
    public TimerNotifier cursor;
    public int labelFlags;
    public Object result;
    public final Stopwatch host;

    public CursorContinuation(Stopwatch host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is 0x80000000, so the OR sets only bit 31 and leaves the low 31 bits
        // of the label as they were.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.host.updateNotification(this);
    }
}
