/*
 * Turns a skill predicate and a date range into a flow of totals. The matching skills arrive as a
 * flow, and statsSumForSkills sums each new list over the range, receiving this object along with
 * them.
 */
package app.usecase

import app.data.skill.SkillQueries
import app.history.flow.statsSumForSkills
import app.model.Skill
import app.model.SkillPredicate
import app.stats2.SharedHolder
import app.util.DateProvider
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The total the skills a predicate picks recorded within a date range, both ends included
 * (StatsQuery's sum). It follows the skills and the stats table; clock gives today for the
 * callers' ranges.
 */
class GetRecentCount(
    @JvmField val skills: SkillQueries,
    @JvmField val statsDao: SharedHolder,
    @JvmField val clock: DateProvider,
) {
    operator fun invoke(criteria: SkillPredicate, range: ClosedRange<LocalDate>): Flow<Long> = count(criteria, range)

    /**
     * transformLatest cancels a sum still running for an older skill list when a newer list
     * arrives, and the result is cast unchecked to Flow<Long>.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    fun count(criteria: SkillPredicate, range: ClosedRange<LocalDate>): Flow<Long> =
        skills.getMatching(criteria).transformLatest<List<Skill>, Any?> { statsSumForSkills(this@GetRecentCount, range, it) } as Flow<Long>
}
