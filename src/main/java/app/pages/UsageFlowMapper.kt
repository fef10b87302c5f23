/*
 * Implements one FlowCollector whose emit switches on a mode fixed at construction, letting one
 * class act as many flow stages. The untyped fields key, value and downstream hold each mode's
 * state, such as a chart config, view model, accumulator holder, operation or coroutine context.
 * Each branch casts the emitted value, transforms it and emits the result into downstream, except
 * mode 4, where downstream is a context and a stored emit lambda forwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.pages

import com.jalvoto.skillapp.R
import app.util.ActionLambda
import app.chart.BarChartData
import app.chart.TimeUnit
import app.chart.GoalType
import app.chart.Interval
import app.chart.UiGoal
import chart.model.BarPoint
import timer.RunningTimerState
import app.history.flow.statsDailyForSkills
import app.history.flow.WrappedFlow
import app.model.PeriodInterval
import app.model.Skill
import app.model.Timer
import app.model.Statistic
import app.skills2.SkillsViewModel
import app.time.TimeUtils
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.internal.threadContextElements
import chartparts.SkillPieEntry

class UsageFlowMapper : FlowCollector<Any?> {
    /**
     * Any value other than 0 to 6 selects the timer branch.
     */
    val mode: Int
    /**
     * Each branch casts these fields to its own types, so fields passed in the wrong roles fail
     * with ClassCastException at the first emit.
     */
    val key: Any?
    val value: Any?
    val downstream: Any?

    constructor(key: Any?, value: Serializable, downstream: FlowCollector<Any?>, mode: Int) {
        this.mode = mode
        this.key = key
        this.value = value
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, key: Any?, value: Any?, mode: Int) {
        this.mode = mode
        this.downstream = downstream
        this.key = key
        this.value = value
    }

    /**
     * key is the view model supplying the Android context; value is the skill whose statistics
     * arrive.
     */
    constructor(downstream: FlowCollector<Any?>, skill: Skill, model: StatsChartsViewModel) {
        mode = 1
        this.downstream = downstream
        value = skill
        key = model
    }

    // Emits into the collector inside the given context without dispatching
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        mode = 4
        downstream = context
        // Count or element of the context's thread elements, which withContextUndispatched
        // installs while emitting.
        key = threadContextElements(context)
        val emitRef: suspend (Any?) -> Unit = { collector.emit(it) }
        value = emitRef
    }

    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> {
                val chartData = value as List<Statistic>
                val askedOptions = this.value as ChartConfig
                val interval = askedOptions.interval
                val unit = askedOptions.unit
                val range = askedOptions.range

                // Slots in the range, both ends included: a daily interval from the 1st to the 7th
                // gives between 6 and diff 7.
                val diff = (interval.chronoUnit().between(
                    interval.toLocalDate(range.start),
                    interval.toLocalDate(range.endInclusive)
                ) + 1).toInt() // inclusive

                val stats = (0 until diff)
                    .map {
                        // Slot 0 is the range end; the first statistic with that date is used, and
                        // a missing or non-positive one becomes zero.
                        val newDate = interval.toLocalDate(range.endInclusive)
                            .minus(it.toLong(), interval.chronoUnit())
                        chartData.firstOrNull { it.date == newDate }?.takeIf {
                            it.count > 0
                        } ?: Statistic(newDate, 0)
                    }
                    .sortedBy { it.date }
                    .takeIf { it.any { it.count > 0 } }
                    ?.map {
                        // Units from TimeUtils.epoch() to the date, so a date keeps its position
                        // across ranges.
                        val position = interval.chronoUnit().between(
                            interval.toLocalDate(TimeUtils.epoch()),
                            interval.toLocalDate(it.date)
                        ).toFloat()

                        BarPoint(position, it.count.toFloat())
                    }

                // Null when every slot is zero; downstream then receives null, not an empty chart.
                val chart = stats?.let {
                    BarChartData(
                        Interval.find(interval), it, TimeUnit.find(unit),
                        askedOptions.goal?.let {
                            // The goal uses the chart's unit, not one of its own.
                            UiGoal(it.count, GoalType.find(it.type), TimeUnit.find(unit))
                        }
                    )
                }
                (downstream as FlowCollector<Any?>).emit(chart)
            }

            1 -> {
                val counts = (value as List<Statistic>).map {
                    it.count
                }
                // 0 for an empty list; formatted in the skill's own unit.
                val time = counts.sum()
                val ctx = (this.key as StatsChartsViewModel).context
                val skill = this.value as Skill

                val formatted = TimeUnit.find(skill.unit)
                    .format(time, ctx)

                val details = ctx.getString(
                    R.string.label_skill_details_pie_fmt,
                    skill.name, formatted
                )
                (downstream as FlowCollector<Any?>).emit(SkillPieEntry(skill, formatted, details, time))
            }

            2 -> {
                // The emitted value is the config; the stored value is the interval.
                val options = value as ChartConfig
                val useCase = (this.key as StatsChartsViewModel).useCase
                val criteria = options.criteria
                val interval = this.value as PeriodInterval
                val range = options.range

                // transformLatest cancels and restarts the daily query whenever the matching
                // skills change; the flow itself goes downstream.
                val statistics = useCase.skills.getMatching(criteria)
                    .transformLatest { statsDailyForSkills(useCase, range, it) }

                (downstream as FlowCollector<Any?>).emit(
                    WrappedFlow(statistics, 0, interval)
                )
            }

            3 -> {
                // Only passes values that differ from the previous one
                val hold = this.value as Ref.ObjectRef<Any?>

                // NULL means nothing has passed yet, so the first value always passes; equal but
                // distinct objects are dropped.
                val matches = hold.element !== NULL
                        && hold.element == value

                if (!matches) {
                    hold.element = value
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }

            4 -> {
                // Calls the stored emit lambda inside the stored context without dispatching.
                withContextUndispatched(
                    downstream as CoroutineContext,
                    value,
                    this.key as Any,
                    this.value as suspend (Any?) -> Unit
                )
            }

            5 -> {
                // Running reduce: the first value is taken as it is
                val holder = this.key as Ref.ObjectRef<Any?>

                // With addition as the operation, 1, 2, 3 emit 1, 3, 6.
                holder.element = if (holder.element === androidx.paging.NULL) value else {
                    (this.value as suspend (Any?, Any?) -> Any?)(holder.element, value)
                }

                (downstream as FlowCollector<Any?>).emit(holder.element)
            }

            6 -> {
                // Scan: folds every value into the accumulator
                val holder = this.key as Ref.ObjectRef<Any?>
                val new = value
                val previous = holder.element

                // The first value is also combined with the holder's starting value: from 0 with
                // addition, 1 and 2 emit 1 and 3.
                holder.element = (this.value as suspend (Any?, Any?) -> Any?)
                    .invoke(previous, new)

                (downstream as FlowCollector<Any?>).emit(holder.element)
            }

            else -> {
                val dateChange = value as Skill
                val skills = this.key as SkillsViewModel
                val latest = this.value as Timer
                val date = latest.startTime
                // Two callbacks bound to the view model, one with the timer and one with the
                // incoming skill, go into the state with the timer's start time.
                val decrement = ActionLambda(
                    skills,
                    3,
                    latest
                )
                val increment = ActionLambda(
                    skills,
                    4,
                    dateChange
                )

                (downstream as FlowCollector<Any?>).emit(
                    RunningTimerState(
                        dateChange,
                        date,
                        decrement,
                        increment
                    )
                )
            }
        }
    }
}
