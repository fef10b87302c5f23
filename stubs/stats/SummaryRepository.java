package stats;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in: the summaries flow ActionTask's kind 18 combines; no job reaches it. */
public final class SummaryRepository implements Flow {
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        throw new UnsupportedOperationException();
    }
}
