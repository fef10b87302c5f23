/*
 * Each constant delegates to one PeriodInterval object; there is no lifetime kind, so every period
 * has a finite length.
 */
package app.model

import java.time.LocalDate
import java.time.temporal.TemporalUnit

/**
 * A kind of calendar period as date ranges step through it: its unit and the day it starts on.
 */
enum class PeriodType(private val interval: PeriodInterval) {
    Daily(DailyInterval),
    Weekly(WeeklyInterval),
    Monthly(MonthlyInterval),
    Yearly(YearlyInterval);

    /** The length of one period. */
    fun temporalUnit(): TemporalUnit = interval.stepUnit()

    /** The first day of the period that date falls in. */
    fun startOf(date: LocalDate): LocalDate = interval.startOf(date)
}
