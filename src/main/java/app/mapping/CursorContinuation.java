package app.mapping;

import app.timer.notify.TimerNotifier;

import R3.c_2;

public final class CursorContinuation extends c_2 {
    public TimerNotifier cursor;
    public int labelFlags;
    public Object result;
    public final TimerManager host;

    public CursorContinuation(TimerManager host, c_2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Setting the sign bit tells updateNotification that this call is a resume. The notifier
        // is kept in cursor across the suspension.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.host.updateNotification(this);
    }
}
