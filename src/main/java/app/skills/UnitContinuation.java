package app.skills;

import app.core2.CardBinding;

import app.model.Skill;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the locals of CardBinding.deleteSkill across suspension points; label records where to
 * resume.
 */
public final class UnitContinuation extends ContinuationImpl {

    public Skill unit;

    public CardBinding stateMachine;

    public int label;

    public final CardBinding owner;

    public Object result;

    public UnitContinuation(CardBinding owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so deleteSkill continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteSkill(null, this);
    }
}
