/*
 * Seeds a Music group with two skills and a Sport group with one, plus stats inside and outside
 * the last seven days, then checks that the group's summary counts only Music's skills. The view
 * model comes from the app's graph with the group id in its SavedStateHandle, and results arrive
 * asynchronously, so each test polls with idleUntil before asserting. The first test reads the
 * view model's LiveData directly; the second binds it into the inflated screen layout and reads
 * the rendered text.
 */
package skillgroup

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.chart.ProductivitySummary
import app.chart.TimeUnit
import app.core2.PreferencesRepository
import app.core2.StatsHelper
import app.data.skill.SkillQueries
import app.model.DurationUnit
import app.model.Frequency
import app.model.Skill
import app.model.SkillGroup
import app.preferences.PreferencesStore
import app.serialization.AppComponentImpl
import app.serialization.ViewModelDataHolder
import app.time.TimeUtils
import app.ui.binding.SkillGroupFragBinding
import app.ui.binding.ProductivitySummaryWithoutTitleBinding
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.data.group.DBGroup
import com.jalvoto.skillapp.data.stats.DBStatistic
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillGroupViewModelTest {
    private val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl

    /** A group of Piano and Guitar beside another group's skill, with stats within and beyond the last seven days. */
    private fun musicGroup(): Int = runBlocking {
        val db = component.appDatabaseProvider.get()
        val today = TimeUtils.today()
        val groupDao = db.getGroupDao()
        // Run on Dispatchers.IO, off the test's thread, which Robolectric treats as the main
        // thread.
        val ids = withContext(Dispatchers.IO) {
            groupDao.insertAdapter.insertAndReturnId(DBGroup(0, "Music", Frequency.Weekly, 0L, 0)).toInt() to
                groupDao.insertAdapter.insertAndReturnId(DBGroup(0, "Sport", Frequency.Weekly, 0L, 1)).toInt()
        }
        val skills = SkillQueries(db.getSkillDao())
        // Skill ids 1 to 3 in insertion order; Running is in the other group.
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 3_600_000L, 0L, 0, today, ids.first, null, 0))
        skills.insertSkill(Skill("Guitar", DurationUnit.INSTANCE, 1_800_000L, 0L, 0, today, ids.first, null, 1))
        skills.insertSkill(Skill("Running", DurationUnit.INSTANCE, 9_000_000L, 0L, 0, today, ids.second, null, 0))
        db.getStatDao().insertAll(listOf(
            DBStatistic(today, 1, 1_200_000L),
            DBStatistic(today.minusDays(6), 2, 600_000L),
            // Beyond the last seven days, and another group's skill.
            DBStatistic(today.minusDays(7), 1, 1_000L),
            DBStatistic(today, 3, 4_000L)))
        ids.first
    }

    /** Built from the graph as Hilt's factory builds the screen's view model. */
    private fun viewModel(groupId: Int) =
        ViewModelDataHolder(component, null, SavedStateHandle(mapOf("groupId" to groupId))).skillGroupProvider.get() as SkillGroupViewModel

    /**
     * Up to 100 rounds of 20 ms, stopping as soon as done is true; on timeout it returns quietly
     * and the assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theGroupsSummaryIsItsSkillsTotalAndTheirLastSevenDays() {
        val viewModel = viewModel(musicGroup())
        // The summary is itself a LiveData; observeForever keeps it active, since a transformed
        // LiveData does not compute without an observer.
        val summary = viewModel.productivitySummary.value as LiveData<*>
        summary.observeForever { }
        // Total: Piano 3_600_000 + Guitar 1_800_000 = 5_400_000; last seven days: 1_200_000 today
        // + 600_000 six days ago = 1_800_000, while the stat seven days ago and Running's stat
        // fall outside.
        val expected = ProductivitySummary(5_400_000L, 1_800_000L, TimeUnit.Millis)
        // The group is waited for too, because the last assertion reads it.
        idleUntil { summary.value == expected && viewModel.group.value != null }
        assertEquals(expected, summary.value)
        // Running belongs to Sport, so it is absent.
        assertEquals(listOf("Piano", "Guitar"), (viewModel.group.value as SkillGroup).skills.map { (it as Skill).name })
    }

    @Test
    fun theScreensSummaryRowsShowTheGroupsLastSevenDaysAndTotal() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before inflating so the layout's themed attributes resolve.
        activity.setTheme(R.style.Theme_SkillApp)
        val binding = SkillGroupFragBinding(LayoutInflater.from(activity).inflate(R.layout.skill_group_frag, null, false))
        binding.viewModel = viewModel(musicGroup())
        // As the screen builds its date formatter.
        binding.setFormatter(StatsHelper(activity, PreferencesRepository(
            PreferencesStore(PreferenceManager.getDefaultSharedPreferences(activity)), Clock.systemDefaultZone())))
        // Without a lifecycle owner the binding does not observe the view model's LiveData.
        binding.setLifecycleOwner(activity)
        val rows = binding.timeRows as ProductivitySummaryWithoutTitleBinding
        idleUntil {
            // Pushes newly arrived values into the views before their text is read.
            binding.executePendingBindings()
            rows.total.durationView.text.toString() == "1 h 30 min"
        }
        assertEquals("1 h 30 min", rows.total.durationView.text.toString())
        // 1_800_000 ms shows as "30 min", and the total of 5_400_000 as "1 h 30 min".
        assertEquals("30 min", rows.lastSevenDays.durationView.text.toString())
    }
}
