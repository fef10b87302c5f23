/*
 * Inserts a skill with a stored total and two records through the app's own component. It then
 * builds SkillRecordsViewModel the way its screen gets it and waits for the summary to equal the
 * stored total plus the last seven days' sum. The record from yesterday counts toward that sum and
 * the one from ten days back does not. The wait loop drains the main looper, because database
 * results are delivered there.
 */
package app.sync2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.chart.ProductivitySummary
import app.chart.TimeUnit
import app.model.DurationUnit
import app.model.GroupPredicate
import app.model.Record
import app.model.Skill
import app.serialization.AppComponentImpl
import app.serialization.ServiceComponentImpl
import app.serialization.ViewModelDataHolder
import app.store.RecordWriter
import com.jalvoto.skillapp.TheApplication
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillRecordsViewModelTest {

    @Test
    fun summaryIsTheSkillsTotalAndItsLastSevenDaysFromTheDatabase() {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get()
        val skills = component.skillRepository()
        val today = LocalDate.now()
        val skillId = runBlocking {
            skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 900_000L, 0L, 0, today, -1, null, 0))
            // The id comes from the database, so the test reads it back. single() throws unless
            // exactly one ungrouped skill exists, so this needs a fresh database holding only the
            // skill just inserted.
            val id = skills.getMatching(GroupPredicate.UNGROUPED).first().single().id
            val stats = RecordWriter(db.statDao)
            stats.add(Record(id, 120_000L, DurationUnit.INSTANCE, today.minusDays(1), LocalTime.of(9, 0)..LocalTime.of(9, 2), 0))
            // Ten days back is outside the last seven days.
            stats.add(Record(id, 60_000L, DurationUnit.INSTANCE, today.minusDays(10), LocalTime.of(9, 0)..LocalTime.of(9, 1), 0))
            id
        }

        // Built as the screen gets it: through the graph, with the skill id from its arguments.
        val holder = ViewModelDataHolder(component, ServiceComponentImpl(component), SavedStateHandle(mapOf("skillId" to skillId)))
        val viewModel = holder.skillRecordsProvider.get() as SkillRecordsViewModel
        @Suppress("UNCHECKED_CAST")
        val summary = viewModel.skillSummary.value as LiveData<ProductivitySummary>
        // LiveData built from other sources only updates while it has an active observer.
        // observeForever supplies one for the rest of the test.
        summary.observeForever { }
        // 900000 is the skill's stored total, and 120000 is yesterday's two minutes. The 60000
        // from ten days back is left out.
        val expected = ProductivitySummary(900_000L, 120_000L, TimeUnit.Millis)
        // The loop runs at most 200 rounds of 25 ms, about five seconds. If the value never
        // matches, the assertion below fails and shows the last value seen.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (summary.value == expected) break
            Thread.sleep(25)
        }
        assertEquals(expected, summary.value)
    }
}
