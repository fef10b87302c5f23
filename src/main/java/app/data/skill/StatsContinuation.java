/*
 * Resumption frame for loadStats on SummationPlanStatsDao: on resume it keeps the delivered value,
 * sets the top bit of state and calls loadStats again.
 */
package app.data.skill;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatsContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SummationPlanStatsDao dao;

    public StatsContinuation(SummationPlanStatsDao summationPlanStatsDao, ContinuationImpl continuation) {
        super(continuation);
        this.dao = summationPlanStatsDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters with 0 as the first argument and this frame as the continuation.
        return this.dao.loadStats(0, this);
    }
}
