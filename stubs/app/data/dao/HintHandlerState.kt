package app.data.dao

/** Stand-in: paging's HintHandler state of the last access hint, as FlowStage's R8-merged retry branch reads it; no job reaches it. */
class HintHandlerState(@JvmField val lastAccessHint: Any?)
