package app.usecase

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.skill.SkillQueries
import app.model.SkillPredicate
import app.stats2.SharedHolder
import app.stats2.StatisticsCallable
import app.util.DateProvider
import converters.Converters
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The total the skills a predicate picks recorded within a date range, both ends included. It
 * follows the skills and the stats table; clock gives today for the callers' ranges.
 */
class GetRecentCount(
    @JvmField val skills: SkillQueries,
    @JvmField val statDao: SharedHolder,
    @JvmField val clock: DateProvider,
) {
    val dateProvider: DateProvider get() = clock

    operator fun invoke(criteria: SkillPredicate, range: ClosedRange<LocalDate>): Flow<Long> = count(criteria, range)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun count(criteria: SkillPredicate, range: ClosedRange<LocalDate>): Flow<Long> =
        skills.getPaged(criteria).flatMapLatest { list -> sum(list.map { it.id }, range) }

    /** No skills, or no stats in the range, give 0. */
    private fun sum(skillIds: List<Int>, range: ClosedRange<LocalDate>): Flow<Long> {
        val placeholders = skillIds.joinToString(",") { "?" }
        val sql = "SELECT SUM(time) FROM stats WHERE skillId IN ($placeholders) AND date BETWEEN ? AND ?"
        val query = RoomSQLiteQuery.acquire(sql, skillIds.size + 2)
        skillIds.forEachIndexed { index, id -> query.bindLong(index + 1, id.toLong()) }
        query.bindString(skillIds.size + 1, Converters.dateToString(range.start))
        query.bindString(skillIds.size + 2, Converters.dateToString(range.endInclusive))
        val callable = StatisticsCallable(statDao, query, 1)
        return CoroutinesRoom.createFlow(statDao.store as RoomDatabase, false, arrayOf("stats"), callable)
            .map { total -> (total as Long?) ?: 0L }
    }
}
