@file:OptIn(ExperimentalCoroutinesApi::class)

package app.pages

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.chart.BarChartData
import app.chart.GoalType
import app.chart.Interval
import app.chart.PieChartData
import app.chart.TimeUnit
import app.chart.UiGoal
import app.data.skill.SkillQueries
import app.model.DailyInterval
import app.model.Goal
import app.model.MeasureUnit
import app.model.PeriodInterval
import app.model.Skill
import app.model.SkillPredicate
import app.model.Statistic
import app.stats2.SharedHolder
import app.stats2.StatisticsCallable
import app.util.DateProvider
import chart.model.BarPoint
import chartparts.SkillPieEntry
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.data.stats.DBStatistic
import converters.Converters
import highlight.Highlight
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The stats panel's charts over the skills criteria picks, counted in their unit: a bar per period
 * of the selected interval with its goal line, and a pie of the five skills with the most within
 * the selected bar's period (their whole totals while no bar is selected).
 */
@Suppress("UNCHECKED_CAST")
class StatsViewModel(
    criteria: Flow<*>,
    units: Flow<*>,
    goals: Flow<*>,
    private val skills: SkillQueries,
    private val stats: SharedHolder,
    private val clock: DateProvider,
    private val context: Context,
) : ViewModel() {

    /** The selected interval's grouping; an interval button sets it. */
    @JvmField val unitFlow = MutableStateFlow<PeriodInterval>(DailyInterval)

    /** The selected bar, or null. */
    @JvmField val chartFlow = MutableStateFlow<Highlight?>(null)

    /** The selected pie slice, or null. */
    @JvmField val pieFlow = MutableStateFlow<Highlight?>(null)

    private val interval: Flow<Interval> = unitFlow.map { Interval.from(it) }

    /** The days of the selected bar's period; null while no bar is selected. */
    private val range: Flow<ClosedRange<LocalDate>?> = combine(interval, chartFlow) { interval, bar ->
        bar?.let { periodAt(interval, it.x.toLong()) }
    }

    @JvmField val intervalData: LiveData<Interval> = interval.asLiveData()

    @JvmField val rangeData: LiveData<ClosedRange<LocalDate>?> = range.asLiveData()

    @JvmField val barChartDataState: LiveData<BarChartData?> =
        combine(criteria as Flow<SkillPredicate>, units as Flow<MeasureUnit>, goals as Flow<Goal?>, interval) { c, u, g, i ->
            Request(c, u, g, i)
        }.flatMapLatest { bars(it) }.asLiveData()

    @JvmField val pieData: LiveData<PieChartData?> =
        combine(criteria as Flow<SkillPredicate>, range) { c, r -> c to r }
            .flatMapLatest { (c, r) -> skills.getPaged(c).flatMapLatest { pie(it, r) } }
            .asLiveData()

    private class Request(val criteria: SkillPredicate, val unit: MeasureUnit, val goal: Goal?, val interval: Interval)

    private fun bars(request: Request): Flow<BarChartData?> {
        val interval = request.interval
        val range = interval.rangeEndingAt(clock.today())
        return skills.getPaged(request.criteria)
            .flatMapLatest { list -> daily(list.map { it.id }, range) }
            .map { daily -> barChartData(daily, interval, range, request.unit, request.goal) }
    }

    /** Null for no skills; else the five largest positive totals in range (or all time), largest first. */
    private fun pie(list: List<Skill>, range: ClosedRange<LocalDate>?): Flow<PieChartData?> {
        if (list.isEmpty()) return flowOf(null)
        val entries: Flow<List<SkillPieEntry>> = if (range == null) {
            flowOf(list.map { entry(it, it.totalCount) })
        } else {
            combine(list.map { skill -> total(skill.id, range).map { entry(skill, it) } }) { it.toList() }
        }
        return entries.map { all ->
            PieChartData(all.filter { it.y > 0f }.sortedByDescending { it.y }.take(5))
        }
    }

    private fun entry(skill: Skill, total: Long): SkillPieEntry {
        val formatted = TimeUnit.from(skill.unit).format(total, context)
        val details = context.getString(R.string.label_skill_details_pie_fmt, skill.name, formatted)
        return SkillPieEntry(skill, formatted, details, total)
    }

    /** The skills' summed time per day with any, re-read whenever the stats table changes. */
    private fun daily(skillIds: List<Int>, range: ClosedRange<LocalDate>): Flow<List<Statistic>> {
        val builder = StringBuilder()
        builder.append("\n            SELECT date, 0 AS skillId, SUM(time) as time FROM stats\n            WHERE skillId IN (")
        builder.append(skillIds.joinToString(",") { "?" })
        builder.append(")").append("\n")
            .append("            AND date(date) BETWEEN date(").append("?").append(") AND date(")
            .append("?").append(")").append("\n").append("            AND time > 0").append("\n")
            .append("            GROUP BY date").append("\n").append("        ")
        val query = bind(builder.toString(), skillIds, range)
        return CoroutinesRoom.createFlow(stats.store as RoomDatabase, false, arrayOf("stats"), StatisticsCallable(stats, query, 0))
            .map { rows -> (rows as List<DBStatistic>).map { Statistic(it.date, it.time) } }
    }

    /** One skill's time within range, 0 without any. */
    private fun total(skillId: Int, range: ClosedRange<LocalDate>): Flow<Long> {
        val builder = StringBuilder()
        builder.append("SELECT SUM(time) FROM stats WHERE skillId IN (")
        builder.append("?")
        builder.append(") AND date(date) BETWEEN date(").append("?").append(") AND date(").append("?").append(")")
        val query = bind(builder.toString(), listOf(skillId), range)
        return CoroutinesRoom.createFlow(stats.store as RoomDatabase, false, arrayOf("stats"), StatisticsCallable(stats, query, 1))
            .map { (it as Long?) ?: 0L }
    }

    private fun bind(sql: String, skillIds: List<Int>, range: ClosedRange<LocalDate>): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, skillIds.size + 2)
        skillIds.forEachIndexed { index, id -> query.bindLong(index + 1, id.toLong()) }
        query.bindString(skillIds.size + 1, Converters.dateToString(range.start))
        query.bindString(skillIds.size + 2, Converters.dateToString(range.endInclusive))
        return query
    }

    companion object {
        /** The days of the period x periods after the one holding the epoch. */
        @JvmStatic
        fun periodAt(interval: Interval, x: Long): ClosedRange<LocalDate> {
            val start = interval.unit.startOf(LocalDate.ofEpochDay(0)).plus(x, interval.unit.stepUnit())
            return start..start.plus(1L, interval.unit.stepUnit()).minusDays(1L)
        }

        /**
         * One bar per period of range, oldest first, at x = periods since the epoch; a period
         * without time is a bar of 0. Null when no period has any time.
         */
        @JvmStatic
        fun barChartData(daily: List<Statistic>, interval: Interval, range: ClosedRange<LocalDate>, unit: MeasureUnit, goal: Goal?): BarChartData? {
            val step = interval.unit.stepUnit()
            val epoch = interval.unit.startOf(LocalDate.ofEpochDay(0))
            val byPeriod = daily.groupBy { interval.unit.startOf(it.date) }.mapValues { (_, list) -> list.sumOf { it.count } }
            val first = interval.unit.startOf(range.start)
            val slots = step.between(first, interval.unit.startOf(range.endInclusive)) + 1
            val counts = (0 until slots).map { first.plus(it, step) }.map { it to (byPeriod[it] ?: 0L) }
            if (counts.none { it.second > 0 }) return null
            val entries = ArrayList(counts.map { (date, count) -> BarPoint(step.between(epoch, date).toFloat(), count.toFloat()) })
            val timeUnit = TimeUnit.from(unit)
            return BarChartData(interval, entries, timeUnit,
                goal?.let { UiGoal(it.count, GoalType.values().first { type -> type.value == it.type }, timeUnit) })
        }
    }
}
