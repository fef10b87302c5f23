/*
 * Maps an integer index to a calendar period (day, month, week or year) and supplies that period's
 * interval object, title resource, range label and chart header text. Every member switches on
 * index in the same way, and any index other than 0, 1 or 2 falls through to the year case.
 */
package app.calendar.period

import android.content.Context
import app.core2.StatsHelper
import app.model.DailyInterval
import app.model.MonthlyInterval
import app.model.PeriodInterval
import app.model.WeeklyInterval
import app.model.YearlyInterval
import app.time.TimeUtils
import com.jalvoto.skillapp.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class PeriodType(
    val index: Int
) : BasePeriodType(0) {

  companion object {
    val DAILY = PeriodType(0)
    val MONTHLY = PeriodType(1)
    /**
     * The indices follow the when branches below, so month is 1 and week is 2.
     */
    val WEEKLY = PeriodType(2)
    val YEARLY = PeriodType(3)
  }

  override val interval: PeriodInterval
    get() = when (index) {
      0 -> DailyInterval
      1 -> MonthlyInterval
      2 -> WeeklyInterval
      else -> YearlyInterval
    }

  override fun formatRange(range: ClosedRange<LocalDate>, dateFormatter: StatsHelper, context: Context): String {
    when (index) {
      0 -> return dateFormatter.formatRelativeDate(range.start as LocalDate)
      1 -> {
        // Standalone month name with its first letter capitalised
        val month = (range.start as LocalDate).month
        // The "LLLL" pattern gives the full standalone month name in the default locale.
        val format: DateFormat = SimpleDateFormat("LLLL", Locale.getDefault())
        // Day 1 is valid in every month, so only the month number varies; for example, February
        // gives 1970-02-01.
        val date = LocalDate.ofEpochDay(0L).withDayOfMonth(1).withMonth(month.value)
        val monthName = format.format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()))
          .replaceFirstChar { it.titlecase(Locale.ROOT) }
        return context.getString(
          R.string.month_year_template,
          monthName,
          (range.start as LocalDate).year
        )
      }
      2 -> return context.getString(
        R.string.date_range_template,
        dateFormatter.formatMonthDay(range.start as LocalDate),
        dateFormatter.formatMonthDay(range.endInclusive as LocalDate)
      )
      else -> return context.getString(
        R.string.year_x,
        (range.start as LocalDate).year
      )
    }
  }

  override fun formatHeader(date: LocalDate): String {
    when (index) {
      0 -> return "${date.dayOfMonth}\n${TimeUtils.formatMonth(date.month)}"
      // The year is cut to its last two digits, so 2024 shows as 24.
      1 -> return "${TimeUtils.formatMonth(date.month)}\n${date.year % 100}"
      2 -> return "${date.dayOfMonth}\n${TimeUtils.formatMonth(date.month)}"
      else -> return "${date.year}"
    }
  }

  override val titleRes: Int
    get() = when (index) {
      0 -> R.string.title_day
      1 -> R.string.title_month
      2 -> R.string.title_week
      else -> R.string.title_year
    }
}
