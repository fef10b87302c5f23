package app.paging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins: paging-common's internal classes (hint receiver, viewport hints, page fetcher, its
 * snapshot and generation, single runner, paging data) under their short names, with only what
 * CallbackDispatcher's and StatsSuspendBlock's R8-merged paging branches use. Paging keeps them
 * internal; no job reaches these branches.
 */

/** HintReceiver: p is accessHint. */
interface X0 {
    fun p(hint: a1_2)
}

/** ViewportHint. */
open class a1_2

/** ViewportHint.Access. */
class Y0_2 : a1_2()

/** PageFetcherSnapshot: e is its hint handler, whose target is the handler's state. */
class j0_2(@JvmField val e: Handler) {
    /** pageEventFlow. */
    @JvmField val j: Any? = null

    class Handler(@JvmField val target: Any?)
}

/** PageFetcher: d is its retry event bus. */
class Q_2 {
    @JvmField val d: Any? = null
}

/** PageFetcher's GenerationInfo: a is the generation's snapshot. */
class K_2(@JvmField val a: j0_2)

/** PagingData: the page event flow and its UI receiver. */
class q0_2(@JvmField val flow: Any?, @JvmField val uiReceiver: Any?)

/** SingleRunner's holder. */
class T0_2(val runner: Any?, val cancelPreviousInEqualPriority: Boolean)

/** The block SingleRunner runs in isolation. */
class V0_2(val runner: Any?, val block: Any?, completion: Any?) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}

/** SingleRunner's cancellation; c is the runner that raised it. */
class Q0_2(@JvmField val c: Any?) : RuntimeException()
