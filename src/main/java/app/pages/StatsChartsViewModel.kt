/*
 * Three MutableStateFlows hold the user's choices: interval, selected bar and selected pie slice.
 * The LiveData fields derive from them with combine and flatMapLatest, so a new choice cancels the
 * previous chart's upstream and builds a fresh one. The bar chart follows criteria, units, goals
 * and the interval; the pie follows criteria and the selected bar's days, which periodAt derives
 * from the bar's x. The opt-in covers flatMapLatest and transformLatest.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.pages

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.chart.BarChartData
import app.chart.Interval
import app.chart.PieChartData
import app.history.flow.WrappedFlow
import app.history.flow.statsPerSkill
import app.model.DailyInterval
import app.model.Goal
import app.model.MeasureUnit
import app.model.PeriodInterval
import app.model.Skill
import app.model.SkillPredicate
import app.usecase.GetRecentCount
import highlight.Highlight
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/** What one bar chart shows: the skills, their unit, the goal line, the bars' period and the days. */
class ChartConfig(
    @JvmField val criteria: SkillPredicate,
    @JvmField val unit: MeasureUnit,
    @JvmField val goal: Goal?,
    @JvmField val interval: PeriodInterval,
    @JvmField val range: ClosedRange<LocalDate>,
)

/** Builds one value from the latest values of several flows (WrappedFlow's combining mode). */
fun interface SummaryCombiner {
    /**
     * values holds the latest value of each combined flow, in the order the flows were given.
     */
    suspend fun combine(values: Array<Any?>): Any?
}

/** A skill's daily stats as its pie entry, the total of each list (UsageFlowMapper's mode 1). */
class SkillSummaryFlow(
    private val stats: Flow<Any?>,
    private val skill: Skill,
    private val model: StatsChartsViewModel,
    @JvmField val kind: Int,
) : Flow<Any?> {
    /**
     * Each collection wraps collector in a new UsageFlowMapper holding the skill and the view
     * model; kind is not read here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = stats.collect(UsageFlowMapper(collector, skill, model))
}

/**
 * The stats panel's charts over the skills criteria picks, counted in their unit: a bar per period
 * of the selected interval with its goal line, and a pie of the five skills with the most within
 * the selected bar's period (their whole totals while no bar is selected).
 */
@Suppress("UNCHECKED_CAST")
class StatsChartsViewModel(
    criteria: Flow<*>,
    units: Flow<*>,
    goals: Flow<*>,
    @JvmField val useCase: GetRecentCount,
    @JvmField val context: Context,
) : ViewModel() {

    /** The selected interval's grouping; an interval button sets it. */
    @JvmField val unitFlow = MutableStateFlow<PeriodInterval>(DailyInterval)

    /** The selected bar, or null. */
    @JvmField val chartFlow = MutableStateFlow<Highlight?>(null)

    /** The selected pie slice, or null. */
    @JvmField val pieFlow = MutableStateFlow<Highlight?>(null)

    /**
     * Recomputed whenever unitFlow changes; being a StateFlow, unitFlow emits only values that
     * differ from the last.
     */
    private val interval: Flow<Interval> = unitFlow.map { Interval.from(it) }

    /** The days of the selected bar's period; null while no bar is selected. */
    private val range: Flow<ClosedRange<LocalDate>?> = combine(interval, chartFlow) { interval, bar ->
        bar?.let { periodAt(interval, it.x.toLong()) }
    }

    /**
     * asLiveData collects only while the LiveData is observed.
     */
    @JvmField val intervalData: LiveData<Interval> = interval.asLiveData()

    /**
     * Null while no bar is selected, as range is.
     */
    @JvmField val rangeData: LiveData<ClosedRange<LocalDate>?> = range.asLiveData()

    /** The last periods of the interval up to today, as the day-start setting has it. */
    @JvmField val barChartDataState: LiveData<BarChartData?> =
        combine(criteria as Flow<SkillPredicate>, units as Flow<MeasureUnit>, goals as Flow<Goal?>, unitFlow) { c, u, g, i ->
            ChartConfig(c, u, g, i, Interval.from(i).rangeEndingAt(useCase.clock.today()))
        }.flatMapLatest { bars(it) }.asLiveData() as LiveData<BarChartData?>

    /**
     * Changing the criteria or the selected bar cancels the previous pie flow and starts a new
     * one.
     */
    @JvmField val pieData: LiveData<PieChartData?> =
        combine(criteria as Flow<SkillPredicate>, range) { c, r -> c to r }
            .flatMapLatest { (c, r) -> pie(c, r) }.asLiveData() as LiveData<PieChartData?>

    /** The skills' time per period (UsageFlowMapper's mode 2) as bars (its mode 0). */
    private fun bars(config: ChartConfig): Flow<Any?> =
        flow<Any?> { UsageFlowMapper(this, this@StatsChartsViewModel, config.interval, 2).emit(config) }
            .flatMapLatest { it as Flow<Any?> }
            .transform { UsageFlowMapper(this, null, config, 0).emit(it) }

    /** The skills' whole totals (PageSummaryMapper), or their time in range (statsPerSkill), as the pie. */
    private fun pie(criteria: SkillPredicate, range: ClosedRange<LocalDate>?): Flow<Any?> {
        // The skills matching criteria, as a flow that emits again when they change.
        val skills = useCase.skills.matchingSkills(criteria)
        // With no bar selected, the pie uses the skills' whole totals through WrappedFlow mode 1;
        // with a range, transformLatest restarts the per-skill stats whenever the skill list
        // changes.
        val summaries: Flow<Any?> = if (range == null) WrappedFlow(skills, 1, this)
            else skills.transformLatest { statsPerSkill(this@StatsChartsViewModel, range, it as List<Skill>) }
        // Both branches end in mode 2, which turns the per-skill summaries into pie data.
        return WrappedFlow(summaries, 2, this)
    }

    /**
     * Static, so the bar x of a selected Highlight can be turned into days without the view
     * model's state.
     */
    companion object {
        /** The days of the period x periods after the one holding the epoch. */
        @JvmStatic
        fun periodAt(interval: Interval, x: Long): ClosedRange<LocalDate> {
            // x periods after the one holding the epoch: daily with x = 3 gives epoch day 3;
            // weekly starts from the Monday three days before the epoch.
            val start = interval.unit.startOf(LocalDate.ofEpochDay(0)).plus(x, interval.unit.stepUnit())
            // Ends a day before the next period starts, so a month gives its full 28 to 31 days
            // and a week seven days.
            return start..start.plus(1L, interval.unit.stepUnit()).minusDays(1L)
        }
    }
}
