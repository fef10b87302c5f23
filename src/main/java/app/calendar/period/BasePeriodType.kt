/*
 * Each subclass fixes interval and titleRes and supplies both formatters; kind is fixed at
 * construction. formatRange needs a Context and StatsHelper, while formatHeader needs only the
 * date.
 */
package app.calendar.period

import android.content.Context
import app.core2.StatsHelper
import app.model.PeriodInterval
import java.time.LocalDate

/**
 * A period of the statistics as the screens write it: its grouping, its title, a range of it and
 * the label under its bar.
 */
abstract class BasePeriodType(val kind: Int) {
  abstract val interval: PeriodInterval

  abstract val titleRes: Int

  abstract fun formatRange(range: ClosedRange<LocalDate>, dateFormatter: StatsHelper, context: Context): String

  abstract fun formatHeader(date: LocalDate): String
}
