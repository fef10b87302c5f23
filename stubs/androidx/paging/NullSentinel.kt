package androidx.paging

/** Stand-in: paging's private "no value yet" sentinel (FlowExt's NULL), as UsageFlowMapper's R8-merged running-reduce branch compares it; no job reaches it. */
@JvmField
val NULL: Any = Any()
