/*
 * Wraps kotlinx combine over an array of flows of any length.
 */
package app.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines any number of flows into a list of their latest values, in the order of the flows
 * (kind 1). It emits once every flow has emitted.
 */
class CombinedFlow(private val flows: Array<Flow<Any?>>, @JvmField val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // After every flow has emitted once, any new value yields a new list. Example: if a gives
        // 1 and b gives x, the result is [1, x]; when a then gives 2, it is [2, x].
        combine(*flows) { values -> values.toList() }.collect(collector)
    }
}
