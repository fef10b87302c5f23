/*
 * Builds live SQL queries over the stats table and forwards their results into the receiving
 * FlowCollector. The two query builders share one shape: one IN placeholder per skill, then a
 * start-date and an end-date placeholder, bound in that order and run as a Room flow that re-runs
 * whenever stats changes. statsPerSkill runs the daily query once per skill and combines those
 * flows into one list. statsRecentCount counts a single day filtered by the view model's criteria
 * and a unit.
 */
package app.history.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.mapping.MappingCollector
import converters.Converters
import app.model.CombinedPredicate
import app.model.IdPredicate
import app.model.MeasureUnit
import app.model.Skill
import app.model.SkillPredicate
import app.pages.StatsChartsViewModel
import app.pages.SkillSummaryFlow
import app.counts.CountViewModel
import app.usecase.GetRecentCount
import app.stats2.StatisticsCallable
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

public suspend fun FlowCollector<Any?>.statsSumForSkills(
	source: GetRecentCount,
	dateRange: ClosedRange<LocalDate>,
	skills: List<Skill>,
) {
	// A skill without an id binds SQL NULL below, which an IN list never matches, so that skill
	// adds nothing to the result.
	val skillIds: List<Int?> = skills.map { it.id }
	val start = dateRange.start
	val end = dateRange.endInclusive
	val dao = source.statsDao
	val builder = StringBuilder()
	builder.append("SELECT SUM(time) FROM stats WHERE skillId IN (")
	val size = skillIds.size
	appendPlaceholders(builder, size)
	// With three skills the text ends "IN (?,?,?) AND date(date) BETWEEN date(?) AND date(?)", so
	// indices 1–3 are ids, 4 is the start and 5 the end; an empty list leaves "IN ()" with only
	// indices 1 and 2.
	builder.append(") AND date(date) BETWEEN date(").append("?").append(") AND date(").append("?").append(")")
	val argCount = 2 + size
	val query = RoomSQLiteQuery.acquire(builder.toString(), argCount)
	var index = 1
	for (id in skillIds) {
		if (id == null) {
			query.bindNull(index)
		} else {
			query.bindLong(index, id.toLong())
		}
		index++
	}
	query.bindString(size + 1, Converters.fromDate(start))
	query.bindString(argCount, Converters.fromDate(end))
	val callable = StatisticsCallable(dao, query, 1)
	// Room re-runs the query after every write to stats, so a new sum is emitted on each change
	// until collection is cancelled.
	CoroutinesRoom.createFlow(dao.database, false, arrayOf("stats"), callable)
		.collect(MappingCollector(this, 21))
}

public suspend fun FlowCollector<Any?>.statsDailyForSkills(
	useCase: GetRecentCount,
	dateRange: ClosedRange<LocalDate>,
	skills: List<Skill>,
) {
	val skillIds: List<Int?> = skills.map { it.id }
	val start = dateRange.start
	val end = dateRange.endInclusive
	val dao = useCase.statsDao
	val builder = StringBuilder()
	// Only dates with positive time yield a row, and each row reports skillId 0 since its sum
	// spans all listed skills together.
	builder.append("\n            SELECT date, 0 AS skillId, SUM(time) as time FROM stats\n            WHERE skillId IN (")
	val size = skillIds.size
	appendPlaceholders(builder, size)
	builder.append(")").append("\n")
		.append("            AND date(date) BETWEEN date(").append("?").append(") AND date(")
		.append("?").append(")").append("\n").append("            AND time > 0").append("\n")
		.append("            GROUP BY date").append("\n").append("        ")
	val argCount = size + 2
	val query = RoomSQLiteQuery.acquire(builder.toString(), argCount)
	var index = 1
	for (id in skillIds) {
		if (id == null) {
			query.bindNull(index)
		} else {
			query.bindLong(index, id.toLong())
		}
		index++
	}
	query.bindString(size + 1, Converters.fromDate(start))
	query.bindString(argCount, Converters.fromDate(end))
	val callable = StatisticsCallable(dao, query, 0)
	CoroutinesRoom.createFlow(dao.database, false, arrayOf("stats"), callable)
		.collect(MappingCollector(this, 22))
}

@OptIn(ExperimentalCoroutinesApi::class)
public suspend fun FlowCollector<Any?>.statsPerSkill(
	owner: StatsChartsViewModel,
	dates: ClosedRange<LocalDate>,
	skills: List<Skill>,
) {
	// one daily-stats flow per skill, reloaded whenever that skill changes
	val flows = skills.map { skill ->
		val predicate = IdPredicate(skill.id, 1)
		val useCase = owner.useCase
		val skillStats = useCase.skills.getMatching(predicate)
			.transformLatest<List<Skill>, Any?> { loaded -> statsDailyForSkills(useCase, dates, loaded) }
		SkillSummaryFlow(skillStats, skill, owner, 0)
	}
	// combine emits only after every per-skill flow has emitted once, then again on each later
	// emission from any of them.
	emitAll(combine(flows) { summaries -> summaries.toList() })
}

public suspend fun FlowCollector<Any?>.statsRecentCount(
	viewModel: CountViewModel,
	date: LocalDate,
	unit: MeasureUnit,
) {
	val getRecentCount = viewModel.getRecentCount
	val skillPredicate = viewModel.criteria()
	val predicate = CombinedPredicate(
		arrayOf<SkillPredicate>(
			skillPredicate,
			CombinedPredicate(unit),
		)
	)
	// date..date limits the count to that single day.
	getRecentCount.count(predicate, date..date)
		.collect(FlowStage(this, 2, unit))
}
