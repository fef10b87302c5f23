/*
 * Each subclass is a singleton object that fixes its ChronoUnit step and its startOf rule. The
 * remaining methods only delegate to those two.
 */
package app.model

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * How statistics are grouped: by day, week (from Monday), month or year.
 */
sealed class PeriodInterval(private val step: ChronoUnit) {
    /** The first day of the period that date falls in. */
    abstract fun startOf(date: LocalDate): LocalDate

    /** The length of one period. */
    fun stepUnit(): ChronoUnit = step

    /** The names the statistics stages (FlowStage, UsageFlowMapper) give startOf and stepUnit. */
    fun periodStart(date: LocalDate): LocalDate = startOf(date)

    /**
     * Another name for startOf.
     */
    fun toLocalDate(date: LocalDate): LocalDate = startOf(date)

    /**
     * Another name for stepUnit, returning the same ChronoUnit.
     */
    fun chronoUnit(): ChronoUnit = step
}

object DailyInterval : PeriodInterval(ChronoUnit.DAYS) {
    /**
     * A day is its own period, so the date is returned unchanged.
     */
    override fun startOf(date: LocalDate): LocalDate = date
}

object WeeklyInterval : PeriodInterval(ChronoUnit.WEEKS) {
    /**
     * A Monday maps to itself and a Sunday to six days earlier.
     */
    override fun startOf(date: LocalDate): LocalDate = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
}

object MonthlyInterval : PeriodInterval(ChronoUnit.MONTHS) {
    /**
     * Any day of a month maps to its day 1, for months of 28 to 31 days alike.
     */
    override fun startOf(date: LocalDate): LocalDate = date.withDayOfMonth(1)
}

object YearlyInterval : PeriodInterval(ChronoUnit.YEARS) {
    /**
     * Any day of a year maps to the first day of that year.
     */
    override fun startOf(date: LocalDate): LocalDate = date.withDayOfYear(1)
}
