/*
 * Drives the app end to end under Robolectric: each test seeds one skill through the repository,
 * then one record and today's stat through raw SQL, launches MainActivity, reaches the record's
 * details screen by real clicks and acts through its popup menu and pickers. Clicks hand work to
 * other threads, so settle sleeps and drains the main looper after each step, and screen looks up
 * the fragment on display afresh each time. Results are read back two ways: rows turns SQL results
 * into comma-joined strings, and texts gathers the visible labels of the details row. Seeding
 * comes first because openFromSkill clicks the list's first row right after launch.
 */
package details

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.DurationUnit
import app.model.MeasureUnit
import app.model.Skill
import app.model.TimesUnit
import app.serialization.AppComponentImpl
import app.skills3.SkillViewHolder
import app.ui.binding.SkillsFragBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import com.jalvoto.skillapp.ui.history.HistoryFragment
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A skill's records card and a record's details screen, from MainActivity's start: a record opens
 * from the skill's screen and from History; its menu's pickers store a new start time, end time,
 * count or date, and Delete deletes it; the skill's total and the day's stat follow each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class RecordDetailsTest {
    /**
     * ISO form (yyyy-MM-dd), used both in the inserted rows and in expected stats rows; JUnit
     * builds a new instance per test, so it is taken once per test.
     */
    private val today = LocalDate.now().toString()
    private lateinit var component: AppComponentImpl

    @Before
    fun setUp() {
        // Runs before every test; the same graph gives the repository for seeding and the database
        // that rows reads.
        component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
    }

    // A skill with one record of the given count, the skill's total and today's stat holding it.
    private fun skillWithRecord(unit: MeasureUnit, count: Long, start: String?, end: String?) = runBlocking {
        // The raw inserts below hard-code skillId 1, so they rely on this skill taking id 1 in the
        // empty database.
        component.skillRepository().insertSkill(Skill("Piano", unit, count, 0L, 0, LocalDate.now(), -1, null, 0))
        val db = component.appDatabaseProvider.get().openHelper.writableDatabase
        // Written straight into the table, past the repository, so the skill's total stays the
        // count given to Skill; the unit text is "Millis" for durations and "Times" otherwise, and
        // null start or end times bind as SQL NULL.
        db.execSQL("INSERT INTO records (time, skillId, recordName, unit, date, startTime, endTime) VALUES (?, 1, '', ?, ?, ?, ?)",
            arrayOf<Any?>(count, if (unit == DurationUnit.INSTANCE) "Millis" else "Times", today, start, end))
        // Record, total and stat all start equal, so each test can check that a change moved all
        // three together.
        db.execSQL("INSERT INTO stats (date, skillId, time) VALUES (?, 1, ?)", arrayOf<Any>(today, count))
    }

    /**
     * A fixed 40 rounds of 25 ms, about one second: the sleep lets work on other threads post
     * back, and idle then runs what they posted.
     */
    private fun settle() {
        for (i in 0 until 40) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The activity's only fragment, then its only child, which is the screen on display; single()
     * fails the test if either has none or more than one.
     */
    private fun screen(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()

    // The skills list -> the skill's screen -> its record's row: the row's action opens the details.
    private fun openFromSkill(): FragmentActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val skills = (screen(activity) as SkillsFragment).binding as SkillsFragBinding
        (skills.recyclerView.findViewHolderForAdapterPosition(0) as SkillViewHolder).binding.cardView.performClick()
        settle()
        val skill = screen(activity) as SkillDetailFragment
        val records = skill.getRecyclerView(skill.binding)
        // The day's date and total, then the record.
        assertEquals(listOf(View.VISIBLE, 2), listOf((records.parent as View).visibility, records.childCount))
        // Index 1 skips the day's header row; the click goes to the row's action view, which opens
        // the details.
        records.getChildAt(1).findViewById<View>(R.id.record_action)!!.performClick()
        settle()
        return activity
    }

    /**
     * Each row becomes its columns joined by commas, with SQL NULL as "null", e.g.
     * "09:30:00,11:00:00,5400000"; use closes the cursor.
     */
    private fun rows(sql: String): List<String> =
        component.appDatabaseProvider.get().openHelper.readableDatabase.query(sql).use {
            (0 until it.count).map { _ -> it.moveToNext(); (0 until it.columnCount).joinToString(",") { c -> it.getString(c) ?: "null" } }
        }

    // The record's menu from the details screen's more button; the item is clicked there.
    private fun menuItem(activity: FragmentActivity, item: Int): DetailsFragment {
        val details = screen(activity) as DetailsFragment
        details.binding.moreButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The shadow's listener is called directly with the item, as if it had been tapped in the
        // popup the more button just opened.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        // Only one idle: callers settle after confirming whatever picker the item opened.
        shadowOf(Looper.getMainLooper()).idle()
        return details
    }

    private fun pickTime(details: DetailsFragment, hour: Int, minute: Int) {
        // The menu item shows the picker in the details screen's child fragment manager under this
        // tag.
        val picker = details.childFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker
        picker.hour = hour
        picker.minute = minute
        // Setting hour and minute, then pressing Material's OK button, makes the picker deliver
        // that time to its positive listener.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        settle()
    }

    /**
     * Depth first, visible views only: a hidden group drops its whole subtree and empty labels are
     * skipped, so the expected lists hold only what a user sees.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun recordOpensFromTheSkillsScreen() {
        // 3_600_000 ms is exactly the hour from 10:00 to 11:00, shown below as "1 h".
        skillWithRecord(DurationUnit.INSTANCE, 3_600_000L, "10:00", "11:00")
        val details = screen(openFromSkill()) as DetailsFragment
        assertEquals(listOf("Piano", "10:00 – 11:00 | 1 h"), texts(details.binding.row.root))
    }

    @Test
    fun recordOpensFromHistory() {
        // With no start or end time the row shows only the duration: 1_800_000 ms is "30 min".
        skillWithRecord(DurationUnit.INSTANCE, 1_800_000L, null, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Setting the selected item switches to the History tab as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.history_fragment
        settle()
        val list = (screen(activity) as HistoryFragment).requireView().findViewById<RecyclerView>(R.id.history_list)!!
        // As on the skill's screen, child 0 is the day's header and child 1 the record.
        list.getChildAt(1).findViewById<View>(R.id.record_action)!!.performClick()
        settle()
        val details = screen(activity) as DetailsFragment
        assertEquals(listOf("Piano", "30 min"), texts(details.binding.row.root))
    }

    // 10:00 - 11:00 from 9:30: 1 h 30 min, in the record, the skill's total and the day's stat.
    @Test
    fun newStartTimeIsStoredWithItsDuration() {
        skillWithRecord(DurationUnit.INSTANCE, 3_600_000L, "10:00", "11:00")
        val details = menuItem(openFromSkill(), R.id.startTime)
        pickTime(details, 9, 30)
        // Times are stored with seconds; 9:30 to 11:00 is 90 min, i.e. 5_400_000 ms.
        assertEquals(listOf("09:30:00,11:00:00,5400000"), rows("SELECT startTime, endTime, time FROM records"))
        // The total goes from 3_600_000 to 5_400_000, not to 9_000_000, so the record's old
        // duration is taken out before the new one goes in; the subquery reads the single stats
        // row.
        assertEquals(listOf("5400000,5400000"), rows("SELECT totalTime, (SELECT time FROM stats) FROM skills"))
        assertEquals(listOf("Piano", "09:30 – 11:00 | 1 h 30 min"), texts(details.binding.row.root))
    }

    @Test
    fun newEndTimeIsStoredWithItsDuration() {
        skillWithRecord(DurationUnit.INSTANCE, 3_600_000L, "10:00", "11:00")
        pickTime(menuItem(openFromSkill(), R.id.endTime), 10, 15)
        // 10:00 to 10:15 is 15 min, i.e. 900_000 ms.
        assertEquals(listOf("10:00:00,10:15:00,900000"), rows("SELECT startTime, endTime, time FROM records"))
        // The total falls from 3_600_000 to 900_000, so a shorter record lowers it too.
        assertEquals(listOf("900000,900000"), rows("SELECT totalTime, (SELECT time FROM stats) FROM skills"))
    }

    @Test
    fun newCountIsStored() {
        skillWithRecord(TimesUnit.TIMES, 5L, null, null)
        val details = menuItem(openFromSkill(), R.id.unit)
        val picker = details.childFragmentManager.findFragmentByTag("RecordPicker") as DialogFragment
        // The value is set on the dialog's picker directly; the confirm button reads it from
        // there.
        picker.requireDialog().findViewById<NumberPicker>(R.id.firstPicker)!!.value = 12
        picker.requireDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        settle()
        // All three are 12, not 5 + 12, so the new count replaces the old one everywhere.
        assertEquals(listOf("12,12,12"), rows("SELECT time, (SELECT totalTime FROM skills), (SELECT time FROM stats) FROM records"))
        assertEquals(listOf("Piano", "12 times"), texts(details.binding.row.root))
    }

    // The menu's Change date opens the date picker; the picked day: the record moves there, and
    // its time from today's stat to that day's.
    @Test
    fun newDateIsStoredWithItsStat() {
        skillWithRecord(DurationUnit.INSTANCE, 3_600_000L, null, null)
        menuItem(openFromSkill(), R.id.time)
        assertEquals("Change date", ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.time).title.toString())
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, so 0 is January.
        picker.updateDate(2026, 0, 31)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("2026-01-31"), rows("SELECT date FROM records"))
        // Today's stat is kept at 0 rather than removed, and the picked day gets a new stat
        // holding the record's full 3_600_000.
        assertEquals(listOf("$today,0", "2026-01-31,3600000"), rows("SELECT date, time FROM stats ORDER BY date DESC"))
    }

    // Delete: back on the skill's screen, the record is gone from it, its total and the day's stat.
    @Test
    fun deleteRemovesTheRecordAndItsTime() {
        skillWithRecord(DurationUnit.INSTANCE, 3_600_000L, "10:00", "11:00")
        val activity = openFromSkill()
        // In this menu the item with id unitConversion is the one that deletes the record.
        menuItem(activity, R.id.unitConversion)
        // Deletion and the return to the skill's screen finish off the main thread, after
        // menuItem's single idle.
        settle()
        val skill = screen(activity) as SkillDetailFragment
        assertEquals(View.GONE, (skill.getRecyclerView(skill.binding).parent as View).visibility)
        // The two lists are joined: "0,0" from the skill and nothing from records, so equality
        // also shows the record is gone.
        assertEquals(listOf("0,0"), rows("SELECT totalTime, (SELECT time FROM stats) FROM skills") + rows("SELECT id FROM records"))
    }
}
