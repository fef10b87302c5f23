/*
 * Implements Flow directly: collect emits once and returns, which ends the flow. The kind field is
 * stored but never read here.
 */
package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of one fixed value (kind 5): each collector gets the value once, then it completes.
 */
class ValueFlow(@JvmField val kind: Int, private val value: Any?) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(value)
    }
}
