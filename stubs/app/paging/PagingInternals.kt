package app.paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/*
 * Stand-ins: paging-common's internal classes (hint receiver, viewport hints, page fetcher, its
 * snapshot and generation, single runner, paging data, page events and separators) under their
 * short names, with only what CallbackDispatcher's, StatsSuspendBlock's and FlowStage's R8-merged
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

/** PageFetcherSnapshot: e is its hint handler, whose target is the handler's state; h its state holder. */
class j0_2(@JvmField val e: Handler) {
    /** pageEventFlow. */
    @JvmField val j: Any? = null

    @JvmField val h = Holder()

    /** setError's reset of a load type before its retry. */
    fun j(state: State, loadType: LoadType): Unit = throw UnsupportedOperationException()

    class Handler(@JvmField val target: Any?) {
        /** The last access hint's holder. */
        @JvmField val d: Any? = null
    }

    /** PageFetcherSnapshotState.Holder: a its lock, b the state. */
    class Holder {
        @JvmField val a = Mutex()
        @JvmField val b = State()
    }

    /** PageFetcherSnapshotState: h its source load states, g the hints kept per load type, a the access hint's update. */
    class State {
        @JvmField val h = SourceStates()
        @JvmField val g = HashMap<LoadType, Any?>()
        /**
         * Throws instead of applying the update.
         */
        fun a(hint: Y0_2?): Unit = throw UnsupportedOperationException()
    }

    /** MutableLoadStateCollection: v its snapshot, j one type's state. */
    class SourceStates {
        /**
         * Both throw, where paging returns the states.
         */
        fun v(): LoadStates = throw UnsupportedOperationException()
        fun j(loadType: LoadType): LoadState = throw UnsupportedOperationException()
    }

    /** The snapshot's doLoad (b), retry (c) and refresh start (d). */
    companion object {
        /**
         * All three throw rather than loading, retrying or starting the refresh.
         */
        fun b(snapshot: j0_2, loadType: LoadType, hint: p_2, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException()
        fun c(snapshot: j0_2, loadType: LoadType, hint: a1_2?, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException()
        fun d(snapshot: j0_2, scope: CoroutineScope): Unit = throw UnsupportedOperationException()
    }
}

/** GenerationalViewportHint. */
class p_2

/** PageEvent: a maps its items. */
class J_2 {
    /**
     * Throws rather than mapping the event's items.
     */
    suspend fun a(transform: suspend (Any?) -> Any?): Any? = throw UnsupportedOperationException()
}

/** SeparatorState: a adds the separators to an event. */
class I0_2 {
    /**
     * Throws instead of adding separators.
     */
    suspend fun a(event: J_2): Any? = throw UnsupportedOperationException()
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
    /**
     * Returns Unit without running block, unlike SingleRunner, which runs it.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = Unit
}

/** SingleRunner's cancellation; c is the runner that raised it. */
class Q0_2(@JvmField val c: Any?) : RuntimeException()
