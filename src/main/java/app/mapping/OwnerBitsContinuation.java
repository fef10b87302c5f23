/*
 * Holds the state that Stopwatch.startTimer keeps across a suspension. invokeSuspend records the
 * resumed value and ORs Integer.MIN_VALUE into flags, which sets only bit 31 and leaves the low 31
 * bits unchanged. It then calls startTimer(0, this).
 */
package app.mapping;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerBitsContinuation extends ContinuationImpl {
    public int flags;
    public int labelIndex;
    public Stopwatch owner;
    public Object result;
    public final Stopwatch host;

    public OwnerBitsContinuation(Stopwatch owner, ContinuationImpl continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.host.startTimer(0, this);
    }
}
