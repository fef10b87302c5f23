/*
 * Maps upstream lists to booleans, emitting once for each upstream value.
 */
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for each list the upstream emits, whether that list is empty. Built with kind 1 only.
 */
class ListEmptyFlow(
    private val upstream: Flow<Any?>,
    @JvmField val kind: Int,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every upstream value must be a List; anything else, null included, fails the cast and
        // ends collection.
        upstream.collect { items -> collector.emit((items as List<*>).isEmpty()) }
    }
}
