/*
 * Works out calendar days by the app's day-start setting. dayOf applies getToday's rule to any
 * moment by building a second PreferencesRepository from preferences.first with a clock fixed at
 * that moment and zone.
 */
package app.util

import app.core2.PreferencesRepository
import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Gives today's date to the use cases that count from it, as the day-start setting has it
 * (PreferencesRepository.getToday).
 */
class DateProvider(private val preferences: PreferencesRepository) {
    fun today(): LocalDate = preferences.getToday()

    /** The day a moment belongs to by the same setting, e.g. a timer's start. */
    fun dayOf(time: ZonedDateTime): LocalDate =
        PreferencesRepository(preferences.first, Clock.fixed(time.toInstant(), time.zone)).getToday()
}
