/*
 * Passes every value straight through, one at a time.
 */
package app.charts

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the source of one frequency for a chart request (kind 0) and hands each value on to
 * downstream.
 */
class ChartCollector(
    private val downstream: FlowCollector<Any?>,
    @JvmField val viewModel: ChartDataViewModel,
    @JvmField val request: ChartRequest,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // emit suspends until downstream has taken the value, so the source is read at the
        // downstream's pace.
        downstream.emit(value)
    }
}
