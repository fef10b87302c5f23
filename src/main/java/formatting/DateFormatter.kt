/*
 * One FULL-style localized formatter is built per instance and reused for every date; a null date
 * returns null.
 */
package formatting

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Dates as the screens show them: the whole date in the device's language, e.g. "Monday, March 4,
 * 2024". A missing date gives no text.
 */
class DateFormatter {
    private val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)

    fun format(date: LocalDate?): String? = date?.format(formatter)
}
