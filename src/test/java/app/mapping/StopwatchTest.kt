/*
 * Robolectric tests that drive the app's stopwatch end to end. A skill inserted through the
 * repository gets its timer started from its list card, and each test then stops, edits, re-shows
 * or deletes that timer and checks the database rows and notifications that result. The shared
 * startFromCard leaves one running timer, backdated five minutes by a raw SQL update, so every
 * stop records about 300 seconds. The helpers idle, list, views and texts pump the main looper and
 * walk the view tree. readLong runs a single-value SQL query against the same database the app's
 * graph hands to the activities.
 */
package app.mapping

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.DurationUnit
import app.model.GroupPredicate
import app.model.Skill
import app.serialization.AppComponentImpl
import app.skills3.SkillViewHolder
import com.google.android.material.color.MaterialColors
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.StopTimerBroadcastReceiver
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment
import converters.Converters
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StopwatchTest {
    /**
     * The application and its generated graph are the ones the built activities use, so the
     * repository, database and views all see the same data.
     */
    private val app = RuntimeEnvironment.getApplication() as TheApplication
    private val component = app.generatedComponent() as AppComponentImpl
    private val db = component.appDatabaseProvider.get()
    /**
     * Robolectric's shadow of this manager records posted notifications, which the tests count and
     * read.
     */
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Set by startFromCard to the inserted skill's id, and zero until then; readLong queries and
     * the stop broadcast use it.
     */
    private var skillId = 0
    /**
     * The backdated start written to the timers row; its date keys the stats row checked after a
     * stop.
     */
    private lateinit var started: ZonedDateTime

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), running queued main-looper work each
     * time, and stops as soon as until holds; it never fails by itself, so callers assert
     * afterwards.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 500) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) break
        }
    }

    /**
     * Finds the activity's only RecyclerView and forces a measure and layout at a fixed 1080 by
     * 1920 size so its rows exist under Robolectric; single throws if there is none or more than
     * one.
     */
    private fun list(activity: MainActivity): RecyclerView {
        val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().single()
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Advancing the looper lets posted adapter updates run, and the second layout then places
        // any rows they added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    // A skill on the app's list; its card's toggle starts the timer, which is then put 5 minutes back.
    private fun startFromCard(): MainActivity = runBlocking {
        val skills = component.skillRepository()
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        // getMatching(UNGROUPED) emits the ungrouped skills; single both checks that the new skill
        // is the only one and yields its database id.
        skillId = skills.getMatching(GroupPredicate.UNGROUPED).first().single().id
        // Granting the notification permission lets the running timer's notification post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the skill's card is laid out before clicking it.
        idle { list(activity).childCount > 0 }
        list(activity).getChildAt(0).findViewById<View>(R.id.start_timer)!!.performClick()
        // Waits for both the stored timer and the list's second item, the running-timer row.
        idle { readLong("SELECT COUNT(*) FROM timers") == 1L && list(activity).adapter!!.itemCount == 2 }
        // The running row shows at once: the start's own write tells the list.
        assertEquals(2, list(activity).adapter!!.itemCount)
        // Waits for the running timer's notification.
        idle { shadowOf(notifications).size() == 1 }
        // Five minutes before now, so a stop shortly afterwards records about 300 seconds.
        started = ZonedDateTime.now().minusMinutes(5)
        withContext(Dispatchers.IO) {
            // Converters gives the same string form the app stores, so the app reads this
            // backdated start.
            db.openHelper.writableDatabase.execSQL("UPDATE timers SET startTime = ? WHERE skillId = ?", arrayOf<Any>(Converters.zonedDateTimeToString(started), skillId))
        }
        // Written past Room, so its observers are told here.
        db.invalidationTracker.refreshVersionsAsync()
        // The running-timer row above the card counts from the timer's start.
        idle { texts(activity).any { it.startsWith("05:") } }
        activity
    }

    /**
     * Starts from the card, checks the list rows, stops the timer with the stop receiver's
     * broadcast, then opens the app with the notification's tap intent.
     */
    @Test
    fun cardStartsTheTimerAndTheNotificationsStopRecordsItsTime() {
        val activity = startFromCard()
        assertEquals(1, shadowOf(notifications).size())
        val texts = texts(activity)
        // Rows in view order: the running row's skill name, its elapsed text, its Stop button,
        // then the card's name and amount; the elapsed text is taken from the list itself because
        // it changes with the clock.
        assertEquals(listOf("Piano", texts[1], "Stop", "Piano", "0 min"), texts)
        assertTrue(texts[1], texts[1].startsWith("05:"))
        // The shadow of the content PendingIntent exposes the Intent it was built from.
        val tap = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent

        // An explicit broadcast to the stop receiver, carrying the skill's id under the key
        // skillId.
        app.sendBroadcast(Intent(app, StopTimerBroadcastReceiver::class.java).putExtra("skillId", skillId))
        // The stop runs in the receiver's own coroutine; the skill's total and the stat are written
        // alongside the record, so all three are awaited.
        idle { readLong("SELECT time FROM stats WHERE skillId = ?", skillId) > 0L && totalTime() > 0L }
        val time = readLong("SELECT time FROM records WHERE skillId = ?", skillId)
        // Integer division drops the milliseconds: a record of 300,412 ms reads as 300, so the few
        // milliseconds between backdating and the stop don't matter.
        assertEquals(300L, time / 1000)
        // The skill's total and that day's stat each equal the single record.
        assertEquals(time, totalTime())
        // The stats row is keyed by the start's date in ISO form, as LocalDate.toString gives it.
        assertEquals(time, readLong("SELECT time FROM stats WHERE skillId = ? AND date = ?", skillId, started.toLocalDate().toString()))
        assertEquals(0, shadowOf(notifications).size())
        // A tap on the notification (kept from while it ran) opens the skill's screen.
        val opened = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // The activity's single fragment hosts the screens, and its child manager holds the one in
        // view.
        val host = opened.supportFragmentManager.fragments.single().childFragmentManager
        idle { host.fragments.singleOrNull() is SkillDetailFragment }
        val screen = host.fragments.single()
        assertTrue(screen.toString(), screen is SkillDetailFragment)
        // The detail screen shows the skill's name.
        assertTrue(views(screen.requireView()).any { it is TextView && it.text.toString() == "Piano" })
    }

    /**
     * Stops the timer from the running row's Stop button, checks the snackbar, then edits the
     * record through the snackbar's picker.
     */
    @Test
    fun runningRowsStopRecordsTheTimeAndShowsItInASnackbar() {
        val activity = startFromCard()
        // The running row's Stop is the only Button in the list, so single finds it.
        views(list(activity)).filterIsInstance<Button>().single().performClick()
        idle { totalTime() > 0L }
        // Once the running row goes, the list drops back to the skill's card alone.
        idle { list(activity).adapter!!.itemCount == 1 }
        assertEquals(1, list(activity).adapter!!.itemCount)
        assertEquals(300L, readLong("SELECT time FROM records WHERE skillId = ?", skillId) / 1000)
        // Waits for the Material snackbar's text view to appear anywhere in the window.
        idle { views(activity.window.decorView).any { it.id == com.google.android.material.R.id.snackbar_text } }
        val snackbar = views(activity.window.decorView).single { it.id == com.google.android.material.R.id.snackbar_text } as TextView
        assertEquals("Recorded 5 min", snackbar.text.toString())
        // It shows above the bottom navigation, which stays in reach.
        val (text, nav) = listOf(snackbar, activity.findViewById<View>(R.id.bottom_nav)!!).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("$text + ${snackbar.height} > $nav", text + snackbar.height <= nav)
        // The snackbar's action reads Change, in the theme's inverse primary colour, and edits the
        // recorded time in a picker: 1 h 7 min.
        val action = views(activity.window.decorView).single { it.id == com.google.android.material.R.id.snackbar_action } as Button
        assertEquals(listOf("Change", View.VISIBLE), listOf(action.text.toString(), action.visibility))
        // The colour is resolved from the action's own theme; a non-zero value shows the attribute
        // is set.
        val inverse = MaterialColors.getColor(action, R.attr.colorPrimaryInverse)
        assertNotEquals(0, inverse)
        assertEquals(inverse, action.currentTextColor)
        action.performClick()
        // Runs the click's fragment transaction so the picker can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("RecordPicker") as androidx.fragment.app.DialogFragment
        // First picker hours, second minutes: 1 and 7 give 67 min, which is 4,020,000 ms.
        picker.requireDialog().findViewById<android.widget.NumberPicker>(R.id.firstPicker)!!.value = 1
        picker.requireDialog().findViewById<android.widget.NumberPicker>(R.id.secondPicker)!!.value = 7
        picker.requireDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        // The record, the skill's total and the stat each take the edited time, replacing the 300
        // s rather than adding to it.
        idle { readLong("SELECT time FROM records WHERE skillId = ?", skillId) == 67 * 60_000L }
        assertEquals(67 * 60_000L, readLong("SELECT time FROM records WHERE skillId = ?", skillId))
        idle { totalTime() == 67 * 60_000L }
        assertEquals(67 * 60_000L, totalTime())
        assertEquals(67 * 60_000L, readLong("SELECT time FROM stats WHERE skillId = ?", skillId))
    }

    /**
     * The timer keeps running after its notification is cancelled, and the boot broadcast brings
     * back exactly one notification for it.
     */
    @Test
    fun bootShowsTheRunningTimersNotificationAgain() {
        startFromCard()
        notifications.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle { shadowOf(notifications).size() == 1 }
        assertEquals(1, shadowOf(notifications).size())
    }

    // The skill's menu deletes it while its timer runs: the timer, its running row and its
    // notification go with it.
    @Test
    fun deletingASkillEndsItsRunningTimer() {
        val activity = startFromCard()
        (list(activity).findViewHolderForAdapterPosition(1) as SkillViewHolder).binding.cardView.performClick()
        // The card click opens the detail screen in the hosting fragment's child manager.
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager
        idle { host.fragments.singleOrNull() is SkillDetailFragment }
        // The delete menu item opens a confirmation dialog, confirmed with its positive button.
        shadowOf(activity).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { readLong("SELECT COUNT(*) FROM skills") == 0L }
        // The timer's row and its notification go together with the skill.
        assertEquals(listOf(0L, 0L), listOf(readLong("SELECT COUNT(*) FROM timers"), shadowOf(notifications).size().toLong()))
    }

    /**
     * Texts of every TextView in the list in depth-first order; Button extends TextView, so button
     * labels such as Stop are included.
     */
    private fun texts(activity: MainActivity) = views(list(activity)).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * The skill's stored total, or 0 if its row is missing.
     */
    private fun totalTime() = readLong("SELECT totalTime FROM skills WHERE id = ?", skillId)

    /**
     * Returns the first column of the first row as a Long, or 0 when there is no row; args bind in
     * order to the ? marks, and the caller blocks while the query runs on the IO dispatcher.
     */
    private fun readLong(sql: String, vararg args: Any): Long = runBlocking(Dispatchers.IO) {
        db.openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }
}
