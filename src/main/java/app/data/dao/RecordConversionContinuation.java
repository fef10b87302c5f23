/*
 * Suspend mapping function that turns each DBRecord into a Record through RecordMappers.toEntity.
 * invoke builds a fresh instance per element via create, storing the record in dbRecord, then runs
 * invokeSuspend, which returns the converted value directly.
 */
package app.data.dao;

import com.jalvoto.skillapp.data.records.DBRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RecordConversionContinuation extends SuspendLambda implements Function2 {
    public Object dbRecord;

    public RecordConversionContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Arity 2 matches Function2: the element plus the continuation.
        RecordConversionContinuation recordConversionContinuation = new RecordConversionContinuation(2, continuation);
        recordConversionContinuation.dbRecord = obj;
        return recordConversionContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordConversionContinuation) create((Continuation) obj2, (DBRecord) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this was resumed with a failed result instead of Unit.
        ResultKt.throwOnFailure(obj);
        return RecordMappers.toEntity((DBRecord) this.dbRecord);
    }
}
