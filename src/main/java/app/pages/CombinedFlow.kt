/*
 * Wraps combine of two upstream flows behind the Flow interface; kind is stored but not read in
 * collect.
 */
package app.pages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines two flows: once both have emitted, every new value of either one runs transform on the
 * latest value of each, and its result is emitted. Every caller builds it with kind 2.
 */
class CombinedFlow(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?,
    @JvmField val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection builds a new combine, so every collector collects first and second on
        // its own.
        combine(first, second, transform).collect(collector)
    }
}
