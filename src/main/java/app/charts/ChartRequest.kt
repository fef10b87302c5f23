package app.charts

import app.model.Frequency
import app.model.Goal
import app.model.MeasureUnit
import app.model.SkillPredicate
import java.time.LocalDate

/**
 * What one chart shows: the skills it counts, their unit, the period of a bar, the goal line (if
 * any) and the days it spans.
 */
data class ChartRequest(
    @JvmField val criteria: SkillPredicate,
    @JvmField val unit: MeasureUnit,
    @JvmField val frequency: Frequency,
    @JvmField val goal: Goal?,
    @JvmField val range: ClosedRange<LocalDate>,
)
