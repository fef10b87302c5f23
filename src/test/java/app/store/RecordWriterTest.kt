/*
 * Writes three stopwatch records for one skill through RecordWriter into a database built just for
 * this test, reads the stats table back, and checks that records of the same day were summed into
 * one row per day. The suspending add calls all finish inside runBlocking before the query runs,
 * so the read sees every write.
 */
package app.store

import androidx.room.RoomSQLiteQuery
import app.model.DurationUnit
import app.model.Record
import app.stats2.StatisticsCallable
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.stats.DBStatistic
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordWriterTest {

    @Test
    fun stoppedTimersAddUpInTheirSkillsStatOfTheDay() {
        val db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication())
        val writer = RecordWriter(db.statDao)
        val day = LocalDate.of(2024, 3, 1)
        runBlocking {
            // Five minutes and one minute on the same day give 300000 + 60000 = 360000 ms in one
            // row. The third record, on the next day, stays a row of its own with 60000 ms.
            writer.add(Record(7, 300_000L, DurationUnit.INSTANCE, day, LocalTime.of(9, 0)..LocalTime.of(9, 5), 0))
            writer.add(Record(7, 60_000L, DurationUnit.INSTANCE, day, LocalTime.of(10, 0)..LocalTime.of(10, 1), 0))
            writer.add(Record(7, 60_000L, DurationUnit.INSTANCE, day.plusDays(1), LocalTime.of(9, 0)..LocalTime.of(9, 1), 0))
        }

        // The query takes zero bind arguments. Ordering by date makes the rows come back in the
        // same order as the expected list.
        val stats = RoomSQLiteQuery.acquire("SELECT `stats`.`date` AS `date`, `stats`.`skillId` AS `skillId`, `stats`.`time` AS `time` FROM stats ORDER BY date", 0)
        // Room refuses database work on the main thread, where Robolectric runs the test.
        val rows = Executors.newSingleThreadExecutor().submit(StatisticsCallable(db.statDao, stats, 2)).get()
        // The comparison relies on DBStatistic's equality, field by field: date, skill id, time.
        assertEquals(listOf(DBStatistic(day, 7, 360_000L), DBStatistic(day.plusDays(1), 7, 60_000L)), rows)
        // The database was built for this test alone, so the test closes it itself.
        db.close()
    }
}
