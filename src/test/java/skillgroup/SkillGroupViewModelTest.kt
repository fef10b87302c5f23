package skillgroup

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.chart.ProductivitySummary
import app.chart.TimeUnit
import app.data.skill.SkillQueries
import app.model.DurationUnit
import app.model.Frequency
import app.model.Skill
import app.serialization.AppComponentImpl
import app.serialization.ViewModelDataHolder
import app.time.TimeUtils
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.data.group.DBGroup
import com.jalvoto.skillapp.data.stats.DBStatistic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillGroupViewModelTest {
    @Test
    fun theGroupsSummaryIsItsSkillsTotalAndTheirLastSevenDays() {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        val component = app.generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get()
        val today = TimeUtils.today()
        val groupId = runBlocking {
            val groupDao = db.getGroupDao()
            val ids = withContext(Dispatchers.IO) {
                groupDao.insertAdapter.insertAndReturnId(DBGroup(0, "Music", Frequency.Weekly, 0L, 0)).toInt() to
                    groupDao.insertAdapter.insertAndReturnId(DBGroup(0, "Sport", Frequency.Weekly, 0L, 1)).toInt()
            }
            val skills = SkillQueries(db.getSkillDao())
            // Skill ids 1 to 3 in insertion order; Running is in the other group.
            skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 5_000L, 0L, 0, today, ids.first, null, 0))
            skills.insertSkill(Skill("Guitar", DurationUnit.INSTANCE, 2_000L, 0L, 0, today, ids.first, null, 1))
            skills.insertSkill(Skill("Running", DurationUnit.INSTANCE, 9_000L, 0L, 0, today, ids.second, null, 0))
            val stats = listOf(
                DBStatistic(today, 1, 300L),
                DBStatistic(today.minusDays(6), 2, 60L),
                // Outside the last seven days, and another group's skill.
                DBStatistic(today.minusDays(7), 1, 1_000L),
                DBStatistic(today, 3, 4_000L))
            db.getStatDao().insertAll(stats)
            ids.first
        }

        // Built from the graph as Hilt's factory builds the screen's view model.
        val viewModel = ViewModelDataHolder(component, null, SavedStateHandle(mapOf("groupId" to groupId)))
            .detailsProvider.get() as SkillGroupViewModel
        val summary = viewModel.productivitySummary.value as LiveData<*>
        summary.observeForever { }
        val expected = ProductivitySummary(7_000L, 360L, TimeUnit.Millis)
        for (i in 0 until 100) {
            if (summary.value == expected) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, summary.value)
        assertEquals(listOf("Piano", "Guitar"), (viewModel.group.value as app.model.SkillGroup).skills.map { (it as Skill).name })
    }
}
