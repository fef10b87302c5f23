package V0

/** Stand-in: paging's ConflatedEventBus, the retry event bus; no job reaches it. */
class ConflatedEventBus
