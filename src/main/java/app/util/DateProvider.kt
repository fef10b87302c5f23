package app.util

import app.time.TimeUtils
import java.time.LocalDate

/**
 * Gives today's date to the use cases that count from it.
 */
class DateProvider {
    fun today(): LocalDate = TimeUtils.today()
}
