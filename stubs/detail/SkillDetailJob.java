package detail;

import domain.SkillInfo;

import kotlin.jvm.functions.Function2;

/** Stand-in: the delete job ActionTask's kind 13 launches on the loaded skill; no job reaches it yet. */
public final class SkillDetailJob implements Function2 {
    public SkillDetailJob(SkillDetailViewModel viewModel, SkillInfo skill, Object continuation) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException();
    }
}
