/*
 * Suspend function objects used as combine steps over flows. Variant 0 adds a Duration's
 * milliseconds to a long; variant 1 turns a goal and an elapsed time into scaled progress. invoke
 * copies its arguments into a fresh instance and runs invokeSuspend on it at once, since neither
 * step suspends.
 */
package app.stats;

import app.model.Goal;

import java.time.Duration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ElapsedFlowFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the Duration for variant 0 or the Goal for variant 1; invokeSuspend casts it to match.
     */
    public Object source;
    public long elapsedMillis;
    public final int variant;

    public ElapsedFlowFunction(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.variant) {
            case 0: {
                long elapsed = ((Number) first).longValue();
                Duration duration = (Duration) second;
                ElapsedFlowFunction elapsedFlowFunction = new ElapsedFlowFunction(3, (Continuation) third, 0);
                elapsedFlowFunction.elapsedMillis = elapsed;
                elapsedFlowFunction.source = duration;
                // Returns the sum directly: an elapsed value of 1500 and a 2-second Duration give
                // 3500.
                return elapsedFlowFunction.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Goal goal = (Goal) first;
                long elapsed = ((Number) second).longValue();
                ElapsedFlowFunction elapsedFlowFunction = new ElapsedFlowFunction(3, (Continuation) third, 1);
                elapsedFlowFunction.source = goal;
                elapsedFlowFunction.elapsedMillis = elapsed;
                return elapsedFlowFunction.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                ResultKt.throwOnFailure(result);
                long elapsed = this.elapsedMillis;
                return Long.valueOf(((Duration) this.source).toMillis() + elapsed);
            }
            default: {
                ResultKt.throwOnFailure(result);
                Goal goal = (Goal) this.source;
                // A null goal gives 0. An elapsed value of 30000 with a goal count of 60000 gives
                // 3000000000 / 60000 = 50000, which is half way.
                long elapsed = this.elapsedMillis;
                // Progress towards the goal, scaled by 100000.
                return goal != null ? Integer.valueOf((int) ((elapsed * 100000) / goal.count)) : Integer.valueOf(0);
            }
        }
    }
}
