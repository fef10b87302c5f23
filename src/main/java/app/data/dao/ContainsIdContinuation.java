/*
 * Suspend predicate over Record values that answers whether a record's skillId appears in the
 * captured id list. Each invoke creates a fresh instance bound to one record through create, then
 * runs invokeSuspend, which completes without suspending.
 */
package app.data.dao;

import app.model.Record;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContainsIdContinuation extends SuspendLambda implements Function2 {
    public final ArrayList ids;
    public Object record;

    public ContainsIdContinuation(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.ids = arrayList;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ContainsIdContinuation containsIdContinuation = new ContainsIdContinuation(this.ids, continuation);
        containsIdContinuation.record = obj;
        return containsIdContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainsIdContinuation) create((Continuation) obj2, (Record) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Boxing skillId lets contains match by Integer equality; for ids [3, 5] a record with
        // skillId 5 gives true.
        return Boolean.valueOf(this.ids.contains(new Integer(((Record) this.record).skillId)));
    }
}
