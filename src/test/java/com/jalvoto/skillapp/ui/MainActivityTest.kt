/*
 * Starts the real MainActivity with the application's own graph and checks what its
 * bottom-navigation tabs show. Tests that need data write a skill through the component's
 * repository and stats rows through raw SQL before opening a tab. Then idle lets the background
 * reads reach the main thread. texts and views walk the view tree so the tests can assert on
 * visible text or find a chart. Further tests cover the first-run intro and the action bar's title
 * and Up state as the settings screens change.
 */
package com.jalvoto.skillapp.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.model.DurationUnit
import app.model.Skill
import app.serialization.AppComponentImpl
import app.ui.binding.SummaryChartsBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.color.MaterialColors
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.shared.chart.TheBarChart
import com.jalvoto.skillapp.ui.history.HistoryFragment
import com.jalvoto.skillapp.ui.intro.FirstRunIntro
import com.jalvoto.skillapp.ui.settings.SettingsFragment
import com.jalvoto.skillapp.ui.statistics.StatisticsFragment
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // Room reads on its own threads and hands the results to the main looper.
    private fun idle() {
        // Waits a fixed total of about one second, draining the main looper after each 50 ms
        // pause. It checks no condition.
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects visible text depth-first in layout order. It skips hidden subtrees and empty texts,
     * so expected lists follow the screen's order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Starts MainActivity on the skills list, picks the bottom navigation's tab and returns the
    // screen it shows.
    private fun openTab(tab: Int): Fragment {
        // setup takes the activity through create, start and resume, as a normal launch does.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Setting the selected item navigates just as tapping that tab does.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = tab
        idle()
        // The activity holds exactly one host fragment, and that host shows exactly one screen;
        // single throws if either count differs.
        return activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
    }

    @Test
    fun statisticsTabShowsTheLastSevenDaysTotal() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // The stats rows below use skill id 1, so they rely on this being the first skill in the
        // fresh database. 10,800,000 ms is the expected 3 h total.
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 10_800_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        val today = LocalDate.now()
        // Today's 3,600,000 plus 1,800,000 from three days ago is 5,400,000 ms, or 1 h 30 min. The
        // 7,200,000 from ten days ago falls outside the seven days.
        for ((date, time) in listOf(today to 3_600_000L, today.minusDays(3) to 1_800_000L, today.minusDays(10) to 7_200_000L)) {
            // Writes straight into the stats table, with the date bound as its ISO text.
            component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
                "INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(date.toString(), 1, time))
        }
        val screen = openTab(R.id.statistics_fragment) as StatisticsFragment
        // The skill's total, and its stats of the last seven days: the one of ten days ago is outside.
        assertEquals(listOf("Summary", "Last 7 days", "1 h 30 min", "Total", "3 h"),
            texts((screen.binding as SummaryChartsBinding).productivitySummary.root))
    }

    // The statistics tab's bar chart draws its bars in the theme's primary colour.
    @Test
    fun statisticsBarsHaveThePrimaryColour() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 3_600_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(LocalDate.now().toString(), 1, 3_600_000L))
        val screen = openTab(R.id.statistics_fragment)
        // Exactly one bar chart must exist on the screen.
        val chart = views(screen.requireView()).filterIsInstance<TheBarChart>().single()
        val primary = MaterialColors.getColor(chart, R.attr.colorPrimary)
        // Rules out a passing comparison between two zero colours.
        assertNotEquals(0, primary)
        // The data set must hold exactly one colour, the primary one.
        assertEquals(listOf(primary), chart.chartData.getDataSet(0).colors)
    }

    /**
     * Lists the view itself and then all its descendants, depth-first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun historyTabShowsTheHistory() {
        val screen = openTab(R.id.history_fragment) as HistoryFragment
        // With no records, only the two empty-state texts are visible.
        assertEquals(listOf("No history yet", "Records you add show up here"), texts(screen.requireView()))
    }

    @Test
    fun theIntroShowsOnTheFirstStartOnlyAndAgainFromSettings() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reading nextStartedActivity consumes the intent, so later reads see only activities
        // started after this point.
        val intro = shadowOf(first).nextStartedActivity
        assertEquals(FirstRunIntro::class.java.name, intro.component!!.className)
        // Its button closes it.
        val screen = Robolectric.buildActivity(FirstRunIntro::class.java, intro).setup().get()
        screen.findViewById<View>(R.id.intro_done)!!.performClick()
        assertTrue(screen.isFinishing)

        // The next start goes straight to the app; settings' intro entry shows it again.
        val settings = openTab(R.id.settings_fragment) as SettingsFragment
        // The second MainActivity, built inside openTab, started no activity.
        assertNull(shadowOf(settings.requireActivity()).nextStartedActivity)
        settings.findPreference<Preference>("intro")!!.performClick()
        assertEquals(FirstRunIntro::class.java.name, shadowOf(settings.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theActionBarShowsTheScreensTitleWithUpBelowTheTabs() {
        val settings = openTab(R.id.settings_fragment) as SettingsFragment
        val activity = settings.requireActivity() as MainActivity
        val bar = activity.supportActionBar!!
        // Tests the DISPLAY_HOME_AS_UP bit. The infix `and` binds tighter than `!=`, so the mask
        // is applied before the comparison.
        fun up() = bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0
        assertEquals("Settings", bar.title)
        assertEquals(false, up())

        // The backup entry opens its screen inside the settings tab, so the title changes and Up
        // appears.
        settings.findPreference<Preference>("backup")!!.performClick()
        idle()
        assertEquals("Backup and restore", bar.title)
        assertEquals(true, up())

        // Up leads back to the tab's screen.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals("Settings", bar.title)
        assertEquals(false, up())
    }
}
