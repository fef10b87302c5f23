/*
 * Robolectric test of the stats charts view model built from the app's graph. Two skills get stat
 * rows written straight into the stats table, and the test reads the bar, pie and range LiveData
 * as the interval and the selected bar change. await observes a LiveData so it produces values,
 * then pumps the main looper until a value passing its check shows up.
 */
package app.pages

import android.os.Looper
import androidx.lifecycle.LiveData
import app.chart.BarChartData
import app.chart.GoalType
import app.chart.Interval
import app.chart.PieChartData
import app.model.DurationUnit
import app.model.Frequency
import app.model.Goal
import app.model.GroupPredicate
import app.model.Skill
import app.serialization.AppComponentImpl
import chart.model.BarPoint
import chartparts.SkillPieEntry
import com.jalvoto.skillapp.TheApplication
import highlight.Highlight
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatsChartsViewModelTest {

    @Test
    fun barsSumTheSkillsStatsPerPeriodAndASelectedBarPiesItsSkills() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        val component = app.generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get()
        val skills = component.skillRepository()
        val today = LocalDate.now()
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, today, -1, null, 0))
        skills.insertSkill(Skill("Chess", DurationUnit.INSTANCE, 0L, 0L, 0, today, -1, null, 1))
        // Destructures the two ids in the list's order, Piano then Chess.
        val (piano, chess) = skills.getMatching(GroupPredicate.UNGROUPED).first().map { it.id }
        val write = db.openHelper.writableDatabase
        // Today 60 s of Piano plus 30 s of Chess makes 90 s; two days back 10 s; forty days back 5
        // s, outside the 28 daily bars.
        for ((date, skillId, time) in listOf(Triple(today, piano, 60_000L), Triple(today, chess, 30_000L),
                Triple(today.minusDays(2), piano, 10_000L), Triple(today.minusDays(40), piano, 5_000L))) {
            write.execSQL("INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(date.toString(), skillId, time))
        }
        // Fixed group, unit and a daily goal of 60 s.
        val viewModel = component.chartDataFactory().create(flowOf(GroupPredicate.UNGROUPED), flowOf(DurationUnit.INSTANCE),
            flowOf(Goal(60_000L, Frequency.Daily)))

        // Daily: the last 28 days, oldest first, x counting days since the epoch.
        val daily = await(viewModel.barChartDataState)
        assertEquals(Interval.Daily, daily.interval)
        assertEquals(28, daily.entries.size)
        // Today's bar comes last, at its epoch day, with 90,000 ms summed over both skills.
        assertEquals(BarPoint(today.toEpochDay().toFloat(), 90_000f), daily.entries.last())
        // The 28 bars end at index 27 with today, so two days back is index 25.
        assertEquals(BarPoint(today.minusDays(2).toEpochDay().toFloat(), 10_000f), daily.entries[25])
        // Days without stats still get a bar, at zero.
        assertEquals(0f, (daily.entries[0] as BarPoint).y)
        assertEquals(GoalType.Daily, daily.goal.type)

        // The monthly bars reach the stat 40 days back.
        viewModel.unitFlow.value = Interval.Monthly.unit
        val monthly = await(viewModel.barChartDataState) { it.interval == Interval.Monthly }
        // 90,000 + 10,000 + 5,000 = 105,000, so the 40-day-old stat falls inside the monthly bars.
        assertEquals(105_000f, monthly.entries.sumOf { (it as BarPoint).y.toDouble() }.toFloat())

        // Today's bar selected: the pie holds that day's skills, the most first.
        viewModel.unitFlow.value = Interval.Daily.unit
        // The highlight's x selects today's bar by its epoch day.
        viewModel.chartFlow.value = Highlight(today.toEpochDay().toFloat(), 90_000f, 0)
        // The check skips earlier emissions until both skills show, with Piano's 60,000 first.
        val pie = await(viewModel.pieData) { it.entries.size == 2 && (it.entries[0] as SkillPieEntry).y == 60_000f }
        assertEquals(listOf("Piano", "Chess"), pie.entries.map { (it as SkillPieEntry).skill.name })
        // The selected range is just today.
        assertEquals(today..today, await(viewModel.rangeData))
    }

    /**
     * An empty observer keeps the LiveData active; the loop polls 200 times, 25 ms apart (about 5
     * seconds), and throws with the last value if none passes.
     */
    private fun <T : Any> await(data: LiveData<T?>, until: (T) -> Boolean = { true }): T {
        data.observeForever { }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf(until)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value: ${data.value}")
    }
}
