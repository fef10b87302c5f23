package app.paging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins: paging-common's internal classes (hint receiver, viewport hints, page fetcher
 * snapshot, single runner) under their short names, with only what CallbackDispatcher's R8-merged
 * paging branches use. Paging keeps them internal; no job reaches these branches.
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
    class Handler(@JvmField val target: Any?)
}

/** PageFetcher. */
class Q_2

/** SingleRunner's holder. */
class T0_2(val runner: Any?, val cancelPreviousInEqualPriority: Boolean)

/** The block SingleRunner runs in isolation. */
class V0_2(val runner: Any?, val block: Any?, completion: Any?) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}

/** SingleRunner's cancellation; c is the runner that raised it. */
class Q0_2(@JvmField val c: Any?) : RuntimeException()
