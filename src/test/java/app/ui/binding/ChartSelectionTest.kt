/*
 * Binds the chart view model's pie and bar cards to inflated layouts, with a lifecycle owner the
 * test drives by hand. It checks three things: that selection passes both ways between the pie
 * chart and pieFlow, that the pie card's title follows a shifted day start, and where the bar
 * chart's viewport opens. Each test builds its view model on the app's component and database.
 * Because data arrives from background threads, each test polls the main looper until it lands.
 * bind serves the pie tests, and the bar test repeats the same steps with the bar layout.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.preference.PreferenceManager
import app.core2.PreferencesRepository
import app.core2.StatsHelper
import app.model.DurationUnit
import app.model.GroupPredicate
import app.model.MonthlyInterval
import app.pages.StatsChartsViewModel
import app.preferences.PreferencesStore
import app.usecase.GetRecentCount
import app.util.DateProvider
import app.model.Skill
import app.serialization.AppComponentImpl
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import highlight.Highlight
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChartSelectionTest {
    private val app = RuntimeEnvironment.getApplication() as TheApplication

    /**
     * The lifecycle state is set directly by the tests. LiveData bound through this owner only
     * delivers once the registry is at least STARTED, which is why the bindings move it to
     * RESUMED.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aSliceSelectedOnThePieCardIsTheViewModelsPieSelectionUntilNothingIs() = runBlocking {
        // The app's graph, which TheApplication's component manager gets from CallbackDispatcher.
        val component = app.generatedComponent() as AppComponentImpl
        // One skill gives the pie a single slice to select, worth the skill's 3600000 ms.
        component.skillRepository().insertSkill(
            Skill("Piano", DurationUnit.INSTANCE, 3_600_000L, 0L, 0, LocalDate.of(2024, 3, 1), -1, null, 0))
        // The factory's inputs are fixed with flowOf: every group and the duration unit, with null
        // as the third.
        val viewModel = component.chartDataFactory()
            .create(flowOf(GroupPredicate.ALL), flowOf(DurationUnit.INSTANCE), flowOf(null))
        val binding = bind(viewModel)
        // The pie's data comes from the database off the main thread.
        val deadline = System.currentTimeMillis() + 5_000
        // The loop ends once the chart has data or after five seconds. If time runs out,
        // assertNotNull below reports it.
        while (binding.chart.chartData == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertNotNull(binding.chart.chartData)

        // The highlight points at index 0 and carries the skill's 3600000 total as its value.
        val slice = Highlight(0f, 3_600_000f, 0)
        binding.chart.highlightValue(slice, true)
        // assertSame proves that the very Highlight object picked on the chart reaches pieFlow,
        // not an equal copy.
        assertSame(slice, viewModel.pieFlow.value)

        // Clearing the selection on the chart must clear pieFlow and leave the chart with no
        // highlight.
        binding.chart.highlightValue(null, true)
        assertNull(viewModel.pieFlow.value)
        assertEquals(null, binding.chart.highlighted)
    }

    // The pie card of the app's chart view model, bound as its screens bind it.
    private fun bind(viewModel: StatsChartsViewModel): PieChartCardBinding {
        val component = app.generatedComponent() as AppComponentImpl
        // The theme must be set before inflating so that the layout's themed attributes resolve.
        app.setTheme(R.style.Theme_SkillApp)
        val binding = PieChartCardBinding(LayoutInflater.from(app).inflate(R.layout.pie_chart, null, false))
        // The pie card formats its title through StatsHelper, built here on a
        // PreferencesRepository over the app's database.
        binding.setDateFormatter(StatsHelper(app, PreferencesRepository(component.appDatabaseProvider.get(), null)))
        binding.setViewModel(viewModel)
        // The owner is resumed before it is attached, so the binding's LiveData observers are
        // active from the start.
        owner.registry.currentState = Lifecycle.State.RESUMED
        binding.setLifecycleOwner(owner)
        // Applies the bindings now instead of waiting for the rebind posted to the main thread.
        binding.executePendingBindings()
        return binding
    }

    // A day that starts at 23:59, at 00:30 on 1 March 2024: the app's today is 29 February, so
    // February's bar is the current month's, and the pie card's title says so. An earlier month's
    // title names it, also in a zone behind UTC.
    @Test
    fun thePieCardsTitleTakesTodayFromTheDayStart() {
        val zoneBefore = TimeZone.getDefault()
        // New York puts the test behind UTC, which the title must also handle.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val component = app.generatedComponent() as AppComponentImpl
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the repository built next already reads the 23:59 day
        // start.
        preferences.edit().putString("day_start_time", "23:59").commit()
        val zone = ZoneId.systemDefault()
        val clock = Clock.fixed(LocalDateTime.of(2024, 3, 1, 0, 30).atZone(zone).toInstant(), zone)
        // The DateProvider sits on a repository with the fixed clock. Its "today" therefore
        // follows the clock rather than the device time.
        val dates = DateProvider(PreferencesRepository(PreferencesStore(preferences), clock))
        // The view model is built directly instead of through the factory, so that GetRecentCount
        // uses the fixed dates.
        val viewModel = StatsChartsViewModel(flowOf(GroupPredicate.ALL), flowOf(DurationUnit.INSTANCE), flowOf(null),
            GetRecentCount(component.skillRepository(), component.appDatabaseProvider.get().statDao, dates), app)
        // The monthly interval makes the chart's x values month indices.
        viewModel.unitFlow.value = MonthlyInterval
        // February 2024, in months since the epoch.
        viewModel.chartFlow.value = Highlight(((2024 - 1970) * 12 + 1).toFloat(), 0f, 0)
        val binding = bind(viewModel)
        // Waits up to about two seconds for rangeData to be computed.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (viewModel.rangeData.value != null) break
            Thread.sleep(10)
        }
        // One more idle lets the label's binding run after rangeData is set.
        ShadowLooper.idleMainLooper()
        assertEquals("This month", binding.label.text.toString())
        // One month earlier, x = 54 × 12 = 648, which is not the current month, so the title
        // should name the month.
        viewModel.chartFlow.value = Highlight(((2024 - 1970) * 12).toFloat(), 0f, 0)
        // The loop ends as soon as the label leaves the current-month text.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (binding.label.text.toString() != "This month") break
            Thread.sleep(10)
        }
        assertEquals("January 2024", binding.label.text.toString())
        TimeZone.setDefault(zoneBefore)
    }

    // The bars' data can come before the chart's first layout: the chart still opens on the last
    // of its 28 days, today's bar within the 7 shown.
    @Test
    fun theBarChartOpensOnItsLastDaysWhenTheDataComesBeforeItsLayout() = runBlocking {
        val component = app.generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 60_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        // A stats row is inserted by raw SQL for skill 1. This assumes the only inserted skill got
        // id 1 in the fresh database.
        component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(LocalDate.now().toString(), 1, 60_000L))
        val viewModel = component.chartDataFactory()
            .create(flowOf(GroupPredicate.ALL), flowOf(DurationUnit.INSTANCE), flowOf(null))
        app.setTheme(R.style.Theme_SkillApp)
        val binding = BarChartBinding(LayoutInflater.from(app).inflate(R.layout.bar_chart, null, false))
        binding.setViewModel(viewModel)
        owner.registry.currentState = Lifecycle.State.RESUMED
        binding.setLifecycleOwner(owner)
        binding.executePendingBindings()
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits for the data before any measure or layout, so the data arrives first,
        // which is the case under test.
        while (binding.chart.chartData == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // The exact 600 × 500 spec forces the chart's first layout only after its data is set.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 600, 500)
        // Today comes from the repository, so the configured day start is applied.
        val today = component.preferencesRepository().getToday().toEpochDay()
        // With seven bars shown and today's bar last, the left edge falls half a bar before today
        // − 6, at today − 6.5. The 0.5 tolerance accepts anything from today − 7 to today − 6.
        assertEquals(today - 6.5, binding.chart.lowestVisibleX.toDouble(), 0.5)
    }
}
