package paging;

import kotlinx.coroutines.flow.MutableSharedFlow;

/** Stand-in: paging's holder of the refresh events FragmentProvider's kind 13 emits to; no job reaches it. */
public final class PagingFlowHolder {
    public MutableSharedFlow refreshEvents;
}
