/*
 * Another resumption frame for JoinedPlanStatsDao's emit: when resumed it stores the delivered
 * value, sets the top bit of state and calls emit again with a null value and itself.
 */
package app.data.skill;

import flows.JoinedPlanStatsDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkillDaoRetryContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final JoinedPlanStatsDao dao;

    public SkillDaoRetryContinuation(JoinedPlanStatsDao joinedPlanStatsDao, Continuation continuation) {
        super(continuation);
        this.dao = joinedPlanStatsDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, leaving the lower bits of state as they
        // were.
        this.state |= Integer.MIN_VALUE;
        return this.dao.emit(null, this);
    }
}
