/*
 * Sets a 23:59 day start and checks two readers of it that share the app's component, preferences
 * and database. A timer started at noon must stop with the previous day's date. The bar chart's
 * last bar must sit on the repository's today. Rows go in by raw SQL, so the stopwatch and the
 * chart read them as they would read stored data.
 */
package app.util

import android.os.Looper
import androidx.preference.PreferenceManager
import app.model.DurationUnit
import app.model.GroupPredicate
import app.model.Skill
import app.serialization.AppComponentImpl
import chart.model.BarPoint
import com.jalvoto.skillapp.TheApplication
import converters.Converters
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DayStartTest {

    // A day that starts at 23:59: what happens before then belongs to the day before, for the
    // stopwatch's records and for the charts as for the statistics' "today".
    @Test
    fun timeBeforeTheDayStartCountsForTheDayBefore() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        val component = app.generatedComponent() as AppComponentImpl
        // A raw writable database, so timer and stats rows can be inserted directly.
        val db = component.appDatabaseProvider.get().openHelper.writableDatabase
        // commit is synchronous, so the stopwatch and repository read 23:59 right away.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("day_start_time", "23:59").commit()
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))

        val started = ZonedDateTime.of(2024, 3, 5, 12, 0, 0, 0, ZoneId.systemDefault())
        // The start time is stored through Converters, in the same text form the app's own rows
        // use.
        db.execSQL("INSERT INTO timers (skillId, startTime) VALUES (?, ?)", arrayOf<Any>(1, Converters.zonedDateTimeToString(started)))
        // Noon comes before 23:59, so the record belongs to the day before the calendar date.
        // stopTimer returns a nullable record, and !! fails the test if no record comes back.
        assertEquals(LocalDate.of(2024, 3, 4), component.stopwatchProvider.get().stopTimer(1)!!.date)

        val today = component.preferencesRepository().getToday()
        // The row is dated with the repository's today, which applies the day start, not the
        // calendar date.
        db.execSQL("INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(today.toString(), 1, 60_000L))
        val bars = component.chartDataFactory().create(flowOf(GroupPredicate.ALL), flowOf(DurationUnit.INSTANCE), flowOf(null)).barChartDataState
        // The chart data is computed only while it has an observer.
        bars.observeForever { }
        // Up to 200 rounds of 25 ms, about five seconds, draining the main looper each time.
        for (i in 0 until 200) {
            if (bars.value != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // The last bar's x is today's epoch day and its y is the 60000 ms row.
        assertEquals(BarPoint(today.toEpochDay().toFloat(), 60_000f), bars.value!!.entries.last())
    }
}
