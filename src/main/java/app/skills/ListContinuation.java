/*
 * Keeps the saved state of PreferencesRepository.filterItems across suspensions: the list, its
 * iterator part way through the walk, an index and the resume label.
 */
package app.skills;

import app.core2.PreferencesRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {

    public List items;

    public Iterator iterator;

    public PreferencesRepository stateMachine;

    public int index;

    public int label;

    public final PreferencesRepository owner;

    public Object result;

    public ListContinuation(PreferencesRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Hands this frame back to filterItems with the sign bit set on label, which marks the
        // call as a resumption rather than a fresh start.
        return this.owner.filterItems(null, this);
    }
}
