/*
 * A continuation for a suspended UsageFlowMapper.emit call. k stores the resumed value in result,
 * sets the sign bit of resultFlags, then calls emit again with itself, so emit can read both
 * values.
 */
package app.skills2;

import app.pages.UsageFlowMapper;

public final class SkillsContinuation extends R3.c_2 {
    public Object result;
    public int resultFlags;
    public final UsageFlowMapper repository;

    public SkillsContinuation(UsageFlowMapper usageFlowMapper, P3.d_2 continuation) {
        super(continuation);
        this.repository = usageFlowMapper;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
