/*
 * Holds the saved locals of PreferencesRepository.collectSection (key, groups, index) and its
 * resume label across suspension points.
 */
package app.skills;

import app.core2.PreferencesRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class GroupContinuation extends ContinuationImpl {

    public Object key;

    public List groups;

    public PreferencesRepository stateMachine;

    public int index;

    public int label;

    public final PreferencesRepository owner;

    public Object result;

    public GroupContinuation(PreferencesRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters collectSection with zero and null arguments plus this frame; the sign bit on
        // label marks the call as a resumption.
        return this.owner.collectSection(0, null, null, this);
    }
}
