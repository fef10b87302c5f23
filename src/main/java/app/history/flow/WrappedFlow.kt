/*
 * A Flow that decides only at collection time how to treat upstream, choosing by mode which stage
 * wraps the downstream collector or which operator to apply, with arg as that stage's extra input.
 */
package app.history.flow

import app.pages.StatsChartsViewModel
import app.pages.PageSummaryMapper
import app.pages.SummaryCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retryWhen

class WrappedFlow(
	val upstream: Any?,
	val mode: Int,
	val arg: Any?,
) : Flow<Any?> {
	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<Any?>) {
		// upstream and arg are cast per mode, so a value of the wrong type fails with
		// ClassCastException only once collection starts; mode 1 needs another WrappedFlow, and
		// unlisted modes take the last branch.
		when (mode) {
			0 -> (upstream as Flow<Any?>).collect(FlowStage(collector, 0, arg))
			1 -> (upstream as WrappedFlow).collect(PageSummaryMapper(collector, arg as StatsChartsViewModel, 0))
			2 -> (upstream as Flow<Any?>).collect(PageSummaryMapper(collector, arg as StatsChartsViewModel, 1))
			3 -> (upstream as Flow<Any?>).collect(FlowStage(collector, 3, arg))
			// re-collects the upstream for as long as the predicate in arg allows another attempt
			4 -> (upstream as Flow<Any?>)
				.retryWhen(arg as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
				.collect(collector)
			5 -> combine(*(upstream as Array<Flow<Any?>>)) { values -> (arg as SummaryCombiner).combine(values) }
				.collect(collector)
			6 -> (upstream as Flow<Any?>).collect(FlowStage(collector, 7, arg))
			7 -> (upstream as Flow<Any?>).collect(FlowStage(collector, 8, arg))
			else -> (upstream as Flow<Any?>).collect(FlowStage(collector, 10, arg))
		}
	}
}
