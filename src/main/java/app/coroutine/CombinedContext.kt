/*
 * Stores a coroutine context as a left-nested chain of elements, with the newest element on the
 * right. Lookup walks from the right end leftwards, fold visits elements left to right, and plus
 * rebuilds the chain so each key appears once and any ContinuationInterceptor stays outermost.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    /**
     * Walks the chain in a loop rather than by recursion; the first match from the right wins, and
     * the innermost left is queried directly.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while(true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node holds the key, the whole node collapses to its left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets plus detect no-ops by
            // identity.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * A non-combined left counts as one element, so a chain of three elements gives 1 + (1 + 1) =
     * 3.
     */
    private fun size(): Int = 1 + ((left as? CombinedContext)?.size() ?: 1)

    /**
     * Equal sizes and every element of this chain found in other mean both hold the same keys, in
     * any order.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext && other.size() == size() && run {
        var cur = this
        while(true) {
            if (other[cur.element.key] != cur.element) return@run false
            val next = cur.left
            if (next is CombinedContext) cur = next else return@run other[(next as CoroutineContext.Element).key] == next
        }
        @Suppress("UNREACHABLE_CODE")
        false
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, elem ->
            val removed = acc.minusKey(elem.key)
            if (removed === EmptyCoroutineContext) elem else {
                // The interceptor is pulled out and reattached last, so adding X to [A,
                // interceptor] gives [[A, X], interceptor].
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, elem) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(elem, interceptor) else
                        CombinedContext(CombinedContext(left, elem), interceptor)
                }
            }
        }
    }

    override fun toString(): String = "[${fold("", ContextFolds.DESCRIBE)}]"
}
