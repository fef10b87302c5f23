/*
 * Adapts a bound reference to the view model's add-record action into a one-argument function.
 * Invoking it with a count builds a record for the currently loaded skill, dated today, and starts
 * the add-record job. While no skill has loaded it does nothing.
 */
package app.sync2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model.Record;
import app.model.Skill;

import kotlin.jvm.internal.AdaptedFunctionReference;



import java.time.LocalDate;

public final class AddRecordReference extends AdaptedFunctionReference implements Function1 {
    public AddRecordReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number, and its long value becomes the record's count.
        long longValue = ((Number) obj).longValue();
        SkillRecordsViewModel viewModel = (SkillRecordsViewModel) this.receiver;
        Skill skill = (Skill) viewModel.loadedSkill.getValue();
        if (skill != null) {
            LocalDate date = viewModel.clock.getToday();
            Record record = new Record(viewModel.skillId, longValue, skill.unit, date, null, 80);
            RefreshSkillsJobKt.addRecordJob(viewModel, record);
        }
        return Unit.INSTANCE;
    }
}
