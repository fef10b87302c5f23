/*
 * invoke calls from on the SummaryFactory held as the reference's receiver. It passes the
 * countable and the week's count, turned into a long through Number, and ignores its third
 * argument. The constructor hands the reference data to AdaptedFunctionReference and keeps kind
 * beside it.
 */
package flows;

import app.chart.SummaryFactory;
import app.model.Countable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * The reference to SummaryFactory.from that the skill and trends summaries combine with: a skill
 * and its count of the last week give its ProductivitySummary. The kind tells the two places apart.
 */
public final class SummaryReference extends AdaptedFunctionReference implements Function3 {
    public final int kind;

    public SummaryReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object countable, Object lastWeekCount, Object continuation) {
        return ((SummaryFactory) this.receiver).from((Countable) countable, ((Number) lastWeekCount).longValue());
    }
}
