package app.sync2;

import functions.Function1;

import internal.AdaptedFunctionReference;

import app.model.Record;
import app.model.Skill;

import jobs.BuildersKt;

import flow.StateFlowImpl;

import runtime.Unit;

import java.time.LocalDate;

/**
 * Function reference that adds a record to the view model given as receiver.
 */
public final class AddRecordReference extends AdaptedFunctionReference implements Function1 {
    public AddRecordReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        SkillRecordsViewModel viewModel = (SkillRecordsViewModel) this.receiver;
        Skill skill = (Skill) ((StateFlowImpl) viewModel.records.state).getValue();
        // If the skill has not loaded yet, nothing is recorded and the call still returns Unit.
        if (skill != null) {
            LocalDate date = viewModel.clock.today();
            // The record takes the skill's unit and today's date from the view model's clock.
            Record record = new Record(viewModel.skillId, longValue, skill.unit, date, null, 80);
            // Saving runs in the view model's scope, so this call returns before the record is
            // stored.
            BuildersKt.launch(viewModel.scope, null, null, new RefreshSkillsJob(viewModel, record, null), 3);
        }
        return Unit.INSTANCE;
    }
}
