/*
 * Resumption frame for a suspending call to journey.invoke: on resume it keeps the delivered
 * value, flags its state and re-enters invoke with a null argument and itself as the continuation.
 */
package app.data.skill;

import journeys.DescriptivePathJourney;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupDaoContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DescriptivePathJourney journey;

    public GroupDaoContinuation(DescriptivePathJourney descriptivePathJourney, Continuation continuation) {
        super(continuation);
        this.journey = descriptivePathJourney;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the top bit set, so the OR flags the frame as resumed while
        // leaving the lower bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.journey.invoke(null, this);
    }
}
