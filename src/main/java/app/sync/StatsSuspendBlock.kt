/*
 * Runs one of several flow-building suspend bodies, chosen by the caseIndex fixed at construction.
 * Each body gets a FlowCollector as its first argument and an upstream value as its second, except
 * case 7, which passes both to the captured function and returns its result. The captured value
 * supplies each body's context, such as a repository, a view model or a wrapped suspend function,
 * and is cast to the type that body expects. A caseIndex paired with the wrong kind of captured
 * value fails with a ClassCastException only when invoked. Bodies either emit one value, emit
 * everything from a derived flow, or collect another flow through a forwarding collector,
 * suspending until that flow completes.
 */
package app.sync

import app.charts.ChartCollector
import app.charts.ChartDataViewModel
import app.charts.ChartRequest
import app.charts.ChartViewModel
import app.charts.TimerRowFlow
import app.collect.ForwardingCollector
import app.combine.CombinedFlow
import app.core.RecordsRepository
import app.counts.CountViewModel
import app.model.Countable
import app.model.Frequency
import app.model.Goal
import app.model.GoalPeriod
import app.mapping.TimersState
import app.model.MeasureUnit
import app.model.SkillPredicate
import app.model.Timer
import app.model.Record
import app.skills2.SkillsViewModel
import app.state.ValueFlow
import app.stats.StatsViewModel
import app.store.RecordStore
import app.dispatch.PagerUiReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.paging.K_2
import app.paging.Q_2
import app.paging.q0_2

// Several flow suspend blocks sharing one class; `caseIndex` selects which body runs.
class StatsSuspendBlock(
    private val caseIndex: Int,
    private val captured: Any?,
) : suspend (Any?, Any?) -> Any? {

    /** Wraps a suspend function: caseIndex 3 maps one value, 7 forwards both arguments. */
    constructor(function: Function<*>, caseIndex: Int) : this(caseIndex, function)

    /** caseIndex 5: applies [transform] to the first two values of a combined array. */
    constructor(transform: suspend (Any?, Any?) -> Any?) : this(5, transform)

    /** The view models' form; the continuation is not kept. */
    constructor(caseIndex: Int, continuation: Continuation<Any?>?, captured: Any?) : this(caseIndex, captured)

    /**
     * Any caseIndex other than 0 through 7, including negatives, runs the running-timer branch at
     * the end (SkillsViewModel's case 8).
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Collects the store's change flow through a ForwardingCollector that holds the ids of the
        // received records, so this call suspends for as long as that change flow runs.
        0 -> {
            val collector = p1 as FlowCollector<Any?>
            val records = p2 as List<Record>
            val repository = captured as RecordsRepository
            val ids = records.map { it.id }
            // The cast assumes the repository's store is a RecordStore and throws otherwise.
            val store = repository.store as RecordStore
            store.changes.collect(ForwardingCollector(collector, 9, ids))
        }

        // Picks a count flow from the countable's goal: no goal gives a single 0L, a Lifetime goal
        // gives the stored count, and any other period queries counts for a range that starts at
        // the period containing today.
        1 -> {
            val collector = p1 as FlowCollector<Any?>
            val countable = p2 as Countable
            val goal = countable.goal
            val counts: Flow<Any?> = if (goal == null) {
                ValueFlow(5, 0L)
            } else {
                val period = goal.period
                if (period == GoalPeriod.Lifetime) {
                    ValueFlow(5, countable.count)
                } else {
                    val viewModel: CountViewModel = captured as StatsViewModel
                    val getRecentCount = viewModel.getRecentCount
                    val criteria = viewModel.criteria()
                    val frequency = period.frequency
                    val today = getRecentCount.clock.today()
                    // counts within the current period up to today
                    getRecentCount(criteria, frequency.periodStart(today)..today)
                }
            }
            collector.emitAll(counts)
        }

        2 -> {
            val collector = p1 as FlowCollector<Any?>
            val request = p2 as ChartRequest
            val viewModel = captured as ChartDataViewModel
            // The `!!` throws a NullPointerException when no flow is registered for the request's
            // frequency.
            val source = viewModel.flowsByFrequency[request.frequency]!!
            source.collect(ChartCollector(collector, viewModel, request, 0))
        }

        // Applies the captured one-argument function to the upstream value and emits its result
        // once.
        3 -> {
            val collector = p1 as FlowCollector<Any?>
            val mapped = (captured as suspend (Any?) -> Any?)(p2)
            collector.emit(mapped)
        }

        // Expects an array of at least four values in the order criteria, unit, frequency and
        // goal. The goal may be null.
        4 -> {
            val collector = p1 as FlowCollector<Any?>
            val values = p2 as Array<Any?>
            val viewModel = captured as ChartViewModel
            val criteria = values[0] as SkillPredicate
            val unit = values[1] as MeasureUnit
            val frequency = values[2] as Frequency
            val goal = values[3] as Goal?
            val today = viewModel.repository.dateProvider.today()
            // the chart spans `length` periods ending with the current one
            val firstDay = today.minus(frequency.length - 1L, frequency.unit)
            val start = frequency.periodStart(firstDay)
            // The end is one unit after the current period's start, minus a day. With a weekly
            // frequency of length 4, firstDay is three weeks before today, so the range runs from
            // the start of that week to the last day of the current week.
            val end = frequency.periodStart(today).plus(1L, frequency.unit).minusDays(1L)
            collector.emit(ChartRequest(criteria, unit, frequency, goal, start..end))
        }

        // Only the first two array values reach the captured function. Any extra values are
        // ignored, and an array with fewer than two throws.
        5 -> {
            val collector = p1 as FlowCollector<Any?>
            val values = p2 as Array<Any?>
            val combined = (captured as suspend (Any?, Any?) -> Any?)(values[0], values[1])
            collector.emit(combined)
        }

        // Builds one q0_2 from the received K_2 and the captured Q_2 and emits it once, with no
        // upstream flow collected.
        6 -> {
            val collector = p1 as FlowCollector<Any?>
            val generation = p2 as K_2
            val snapshot = generation.a
            val fetcher = captured as Q_2
            collector.emit(q0_2(snapshot.j, PagerUiReceiver(fetcher, generation.a, fetcher.d)))
        }

        // The result is returned directly, so here p1 is not treated as a collector.
        7 -> (captured as suspend (Any?, Any?) -> Any?)(p1, p2)

        else -> {
            val collector = p1 as FlowCollector<Any?>
            val timers = (p2 as TimersState).timers as List<Timer>
            val viewModel = captured as SkillsViewModel
            // With no timer running, one empty list is emitted directly instead of combining zero
            // flows; otherwise one row per running timer, each following its skill.
            val source: Flow<Any?> = if (timers.isEmpty()) {
                ValueFlow(5, emptyList<Any?>())
            } else {
                // Creates one TimerRowFlow per timer in list order, each observing the skill with
                // that timer's skillId.
                val flows: List<Flow<Any?>> = timers.map { timer ->
                    TimerRowFlow(viewModel.skillQueries.observeSkill(timer.skillId), viewModel, timer, 3)
                }
                CombinedFlow(flows.toList().toTypedArray(), 1)
            }
            collector.emitAll(source)
        }
    }
}
