/*
 * Every frequency property goes through interval, which scans Interval.entries for the entry whose
 * value equals the frequency, so unit, length and periodStart all read the same Interval. The
 * frequency comes from the period by name, so a period with no frequency of the same name makes
 * valueOf throw IllegalArgumentException.
 */
package app.sync

import app.chart.Interval
import app.model.Countable
import app.model.Frequency
import app.model.Goal
import app.model.GoalPeriod
import java.time.LocalDate
import java.time.temporal.TemporalUnit

/*
 * The model's members under the names StatsSuspendBlock reads them by: a countable's total, a
 * goal's period and that period's frequency, and a frequency's chart interval (its unit, the start
 * of the period a day falls in, and how many periods a chart spans).
 */

internal val Countable.count: Long get() = totalCount

internal val Goal.period: GoalPeriod get() = type.period

internal val GoalPeriod.frequency: Frequency get() = Frequency.valueOf(name)

internal val Frequency.unit: TemporalUnit get() = interval(this).unit.stepUnit()

internal val Frequency.length: Int get() = interval(this).count

internal fun Frequency.periodStart(date: LocalDate): LocalDate = interval(this).unit.startOf(date)

/** Lifetime has no interval: it throws NoSuchElementException. */
private fun interval(frequency: Frequency): Interval = Interval.entries.first { it.value == frequency }
