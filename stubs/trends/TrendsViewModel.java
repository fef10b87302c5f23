package trends;

import kotlin.Lazy;

import stats.SummaryRepository;

/** Stand-in: the view model ActionTask's kind 18 reads; no job reaches it. */
public final class TrendsViewModel {
    public SummaryRepository summaries;
    public Lazy source;
}
