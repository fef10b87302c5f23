/*
 * A function reference to calculateSummary. Its invoke sums totalCount over the given skills and
 * returns a ProductivitySummary pairing that total with a time value in milliseconds. The third
 * argument is a coroutine continuation.
 */
package ui;

import app.chart.ProductivitySummary;
import app.chart.TimeUnit;
import app.chart.TimeUnit;

import kotlin.coroutines.Continuation;

import app.functions.TriFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.model.Skill;

import java.util.List;

public final class SummaryFunction extends FunctionReferenceImpl implements TriFunction {
    /**
     * Arity 3 counts the list, the time value and the continuation.
     */
    public static final SummaryFunction CALCULATE_SUMMARY = new SummaryFunction(3, CallableReference.NO_RECEIVER, StatisticsUtils.class, "calculateSummary", "calculateSummary(Ljava/util/List;J)Lcom/jalvoto/skillapp/model/ProductivitySummary;", 5);

    public SummaryFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object skillsArg, Object timeArg, Object continuationArg) {
        Iterable iterable = (List) skillsArg;
        // Any Number is accepted and narrowed with longValue, so a fractional value is truncated
        // toward zero.
        long longValue = ((Number) timeArg).longValue();
        Continuation continuation = (Continuation) continuationArg;
        Intrinsics.checkNotNullParameter(iterable, "skills");
        long total = 0L;
        // An empty list gives a total of 0; counts 3 and 4 with a time of 120000 give
        // ProductivitySummary(7, 120000, Millis). Long addition wraps silently on overflow.
        for (Skill skill : (Iterable<Skill>) iterable) {
            total += skill.totalCount;
        }
        TimeUnit unit = TimeUnit.Millis;
        return new ProductivitySummary(total, longValue, unit);
    }
}
