package app.skills;

import app.core2.CardBinding;

import app.model.Goal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the locals of CardBinding.updateSkill, including the int value, across suspension
 * points.
 */
public final class HealthContinuation extends ContinuationImpl {

    public Goal health;

    public CardBinding stateMachine;

    public int value;

    public int label;

    public final CardBinding owner;

    public Object result;

    public HealthContinuation(CardBinding owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so updateSkill picks up from this frame's saved label
        // and fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSkill(0, null, null, this);
    }
}
