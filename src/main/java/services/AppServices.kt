/*
 * statsQuery passes the predicate and date range straight to GetRecentCount.count and returns that
 * Flow. repository is only exposed as a field.
 */
package services

import app.core2.PreferencesRepository
import app.model.SkillPredicate
import app.usecase.GetRecentCount
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * What the statistics screen reads besides its skills: today (as the day-start setting has it) and
 * the time the stats table holds for a predicate's skills within a range.
 */
class AppServices(@JvmField val repository: PreferencesRepository, private val recentCount: GetRecentCount) {
    fun statsQuery(criteria: SkillPredicate, range: ClosedRange<LocalDate>): Flow<Long> = recentCount.count(criteria, range)
}
