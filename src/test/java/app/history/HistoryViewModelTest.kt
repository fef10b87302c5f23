package app.history

import android.os.Looper.getMainLooper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.chart.ChartItem
import app.chart.RecordData
import app.chart.Separator
import app.chart.TimeUnit
import app.chart.Total
import app.data.dao.InsertRecordCallable
import app.data.dao.RecordsDao
import app.data.skill.SkillWriteTask
import app.model.Frequency
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.records.DBRecord
import com.jalvoto.skillapp.data.skill.DBSkill
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import units.SkillUnit

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private val monday = LocalDate.of(2024, 3, 4)
    private val tuesday = LocalDate.of(2024, 3, 5)

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private val worker = Executors.newSingleThreadExecutor()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        db.close()
        worker.shutdown()
    }

    private fun <T> run(task: Callable<T>): T = worker.submit(task).get()

    private fun skill(name: String, unit: SkillUnit): Int =
        (run(SkillWriteTask(db.skillDao, DBSkill(0, name, unit, 0L, 0L, 0L, monday, -1, Frequency.Weekly, 0L, -1), 1)) as Long).toInt()

    private fun record(skillId: Int, count: Long, unit: SkillUnit, date: LocalDate, start: LocalTime?, end: LocalTime?): Int =
        (run(InsertRecordCallable(db.recordDao, DBRecord(0, count, skillId, "", unit, date, start, end), 0)) as Long).toInt()

    @Test
    fun historyShowsTheRecordsNewestFirstEachDayUnderItsDateAndTime() {
        val piano = skill("Piano", SkillUnit.Millis)
        val book = skill("Book", SkillUnit.Pages)
        val scales = record(piano, 1_800_000L, SkillUnit.Millis, monday, LocalTime.of(9, 0), LocalTime.of(9, 30))
        val chapter = record(book, 12L, SkillUnit.Pages, monday, null, null)
        val piece = record(piano, 2_700_000L, SkillUnit.Millis, tuesday, LocalTime.of(18, 0), LocalTime.of(18, 45))

        val viewModel = HistoryViewModel()
        viewModel.getHistory = usecase.GetHistory(RecordsDao(db.recordDao))
        // The list's side of the pages, as the screen's adapter reads them.
        val presenter = object : PagingDataPresenter<ChartItem>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ChartItem>) {}
        }
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.history.collectLatest { presenter.collectFrom(it) } }
        for (i in 0 until 500) {
            if (presenter.snapshot().items.size == 5) break
            Thread.sleep(10)
            shadowOf(getMainLooper()).idle()
        }
        job.cancel()

        assertEquals(
            listOf(
                Separator(tuesday, Total(2_700_000L, TimeUnit.Millis)),
                RecordData(piece, "Piano", 2_700_000L, TimeUnit.Millis, tuesday, LocalTime.of(18, 0)..LocalTime.of(18, 45)),
                // Only timed records add to a day's time.
                Separator(monday, Total(1_800_000L, TimeUnit.Millis)),
                RecordData(chapter, "Book", 12L, TimeUnit.Pages, monday, null),
                RecordData(scales, "Piano", 1_800_000L, TimeUnit.Millis, monday, LocalTime.of(9, 0)..LocalTime.of(9, 30)),
            ),
            presenter.snapshot().items,
        )
    }
}
