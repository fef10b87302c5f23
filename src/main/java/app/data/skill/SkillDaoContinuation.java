package app.data.skill;

import flows.JoinedPlanStatsDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkillDaoContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final JoinedPlanStatsDao dao;

    public SkillDaoContinuation(JoinedPlanStatsDao joinedPlanStatsDao, Continuation continuation) {
        super(continuation);
        this.dao = joinedPlanStatsDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this frame as the continuation.
        return this.dao.emit(null, this);
    }
}
