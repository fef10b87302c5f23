/*
 * Adapts values on their way to a downstream FlowCollector, with mode choosing the transform. Mode
 * 0 turns a list of skills into SkillPieEntry objects, with time text localized through the
 * holder's context. Other modes reduce a list of such entries to PieChartData or null. The output
 * of mode 0 matches the input type of the other modes.
 */
package app.pages

import com.jalvoto.skillapp.R
import app.chart.PieChartData
import app.chart.TimeUnit
import app.model.Skill
import kotlinx.coroutines.flow.FlowCollector
import chartparts.SkillPieEntry

class PageSummaryMapper(
    private val downstream: FlowCollector<Any?>,
    private val holder: StatsChartsViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val context = holder.context
                downstream.emit(
                    (value as List<Skill>).map {
                        val total = it.totalCount
                        // The skill's unit picks the TimeUnit that formats its total, and the
                        // formatted string is kept both alone and inside the localized label.
                        val s = TimeUnit.from(it.unit).format(total, context)
                        val text = context.getString(R.string.pageOverviewSkillWithTime, it.name, s)
                        SkillPieEntry(it, s, text, total)
                    }
                )
            }
            else -> {
                // An empty list gives no chart; otherwise the first five positive entries after sorting
                val summaries = (value as List<SkillPieEntry>).takeIf { it.isNotEmpty() }
                    ?.filter { it.total > 0L }
                    ?.sortedByDescending { it.total }
                    ?.take(5)
                // An empty input emits null, while input whose totals are all zero or less emits
                // PieChartData with an empty list; totals 3,0,9,5,1,7,2 give 9,7,5,3,2.
                downstream.emit(summaries?.let { PieChartData(it) })
            }
        }
    }
}
