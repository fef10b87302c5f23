package app.data.dao

/** Stand-in: paging's HintHandler state of the last access hint (c), as FlowStage's R8-merged retry branch reads it; no job reaches it. */
class o_2(@JvmField val c: Any?)
