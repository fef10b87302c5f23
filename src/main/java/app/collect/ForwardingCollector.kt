/*
 * Passes values to downstream, with a filter only for kind 9; every other kind forwards
 * everything.
 */
package app.collect

import app.model.Record
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands values on to downstream; kind 9 hands on only the records whose id is in the list
 * recordIds.
 */
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
    @JvmField val recordIds: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // For kind 9, each value must be a Record and recordIds a List, or the casts throw
        // ClassCastException. The id check scans the list linearly.
        if (kind == 9 && (value as Record).id !in (recordIds as List<*>)) {
            return
        }
        downstream.emit(value)
    }
}
