package flows;

import mapped.MappedFlow;

/** Stand-in: the owner of the source flow ActionTask's kind 1 splits by category; no job reaches it. */
public final class CategoryFlows {
    public MappedFlow source;
}
