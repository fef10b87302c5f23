package app.dispatch

/**
 * Stand-in: paging-common's PageFetcher.PagerUiReceiver (its fetcher, the generation's snapshot and
 * the retry event bus), built in StatsSuspendBlock's R8-merged paging branch; no job reaches it.
 */
class PagerUiReceiver(@JvmField val fetcher: Any?, @JvmField val snapshot: Any?, @JvmField val retryEventBus: Any?)
