/*
 * Exercises the skills list of MainActivity under Robolectric against the app's Room database,
 * reached through the application's generated component. A test seeds rows through skillRepository
 * or raw SQL, then calls start(). It measures and lays out the RecyclerView at 1080 by 1920 px so
 * that rows exist, then reads their texts, view holders or drawn pixels. Interactions come as
 * clicks, menu items clicked through the activity shadow, synthetic touch events, or direct calls
 * to a DragReorderCallback. The outcomes are read back with SQL through query(). Waiting always
 * pairs real Thread.sleep calls with main-looper idles, because database work runs on other
 * threads and only posts its results to the main looper.
 */
package com.jalvoto.skillapp.ui.skills

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.DurationUnit
import app.model.Skill
import app.model.TimesUnit
import app.dispatch.CallbackDispatcher
import app.layout.DragReorderCallback
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.serialization.AppComponentImpl
import app.ui.binding.SkillsFragBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.SystemClock
import android.view.MotionEvent
import app.ui.binding.AddSkillFragBinding
import com.jalvoto.skillapp.ui.addskill.AddSkillFragment
import org.junit.Test
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.binding.SkillDetailFragBindingBase
import app.ui.binding.SkillGroupFragBindingBase
import org.robolectric.shadows.ShadowDialog
import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import app.picker.PeriodPickerFragment
import app.layout.AbstractItemHolder
import app.skills3.SkillViewHolder
import app.ui.binding.SkillGroupHeaderBinding
import com.jalvoto.skillapp.ui.skillgroup.SkillGroupFragment
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import app.ui.binding.CardItemBinding
import app.ui.resolveColor

@RunWith(RobolectricTestRunner::class)
class SkillsFragmentTest {

    // MainActivity opens on the skills list; Room reads on its own threads and hands the rows to
    // the main looper.
    private fun start(): FragmentActivity {
        // Rows must be in the database before this, since the list's first load happens during
        // these 20 rounds of 50 ms, about 1 s of real time.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * The activity's single fragment is the nav host, and its child manager holds the one
     * destination on screen. The cast fails whenever a screen other than the list is showing.
     */
    private fun skillsFragment(activity: FragmentActivity): SkillsFragment =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as SkillsFragment

    // The group Music, and its skills, stored as the list reads them.
    private suspend fun musicGroup(vararg skills: Skill) {
        // The cast to AppComponentImpl exposes the database provider and the repository.
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // The group goes in by raw SQL with no id, so the database assigns it. The tests later
        // expect the grouped skills' groupId to read 1. `order` is quoted because ORDER is a SQL
        // keyword. The goal is Daily with a goal time of 0.
        component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO groups (name, goalType, goalTime, `order`) VALUES (?, ?, ?, ?)", arrayOf<Any>("Music", "Daily", 0L, 0))
        // insertSkill is a suspend call, which is why this helper suspends and the tests that use
        // it run inside runBlocking.
        skills.forEach { component.skillRepository().insertSkill(it) }
    }

    @Test
    fun emptyDatabaseShowsTheEmptyState() {
        // With no rows, the list's empty-state layout is visible.
        val binding = skillsFragment(start()).binding as SkillsFragBinding
        assertEquals(View.VISIBLE, binding.emptyListLayout.root.visibility)
    }

    @Test
    fun skillsAndGroupShowTheirCardsAndTotals() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // 5,400,000 ms is 90 minutes, which the card shows as "1 h 30 min".
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 5_400_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        // 1,800,000 ms is 30 minutes. As Music's only skill, it gives the group header the same 30
        // min total.
        musicGroup(Skill("Violin", DurationUnit.INSTANCE, 1_800_000L, 0L, 0, LocalDate.now(), 1, null, 1))
        val list = (skillsFragment(start()).binding as SkillsFragBinding).recyclerView
        // Exact measure specs and a layout give the RecyclerView a size, so it creates and
        // attaches child rows that childCount then counts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The rows' bindings run on the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // textsOf keeps every TextView, so the expected list is every text of every row in adapter
        // order.
        val texts = (0 until list.childCount).flatMap { i -> textsOf(list.getChildAt(i)) }
        // Ungrouped skills first, then each group's header with its skills' total and its skills.
        assertEquals(listOf("Piano", "1 h 30 min", "Music", "30 min", "Violin", "30 min"), texts)
    }

    /**
     * The down and up pass through dispatchTouchEvent at (1, 1) inside the view, the path a finger
     * takes. The idle runs the click that View posts on ACTION_UP.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This waits about 1 s of real time for database results and lays the list out as in the test
     * above. It then advances the looper clock 500 ms so pending row bindings run before the texts
     * are read.
     */
    private fun cardTexts(activity: FragmentActivity): List<String> {
        val rows = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return (0 until rows.childCount).flatMap { i -> textsOf(rows.getChildAt(i)) }
    }

    // FAB -> add-skill screen; the name, the unit and the goal are picked there.
    private fun addSkill(activity: FragmentActivity, name: String, goal: Boolean): FragmentManager {
        (skillsFragment(activity).binding as SkillsFragBinding).fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This is the nav host's child manager, returned so that callers can watch which
        // destination is showing.
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager
        val screen = host.fragments.single() as AddSkillFragment
        val form = screen.binding as AddSkillFragBinding
        form.inputEditText.setText(name)
        // Calling the dropdown's listener with position 0 picks its first unit. The test below
        // expects that to store the unit "Millis".
        form.dropdown.onItemClickListener.onItemClick(null, null, 0, 0)
        if (goal) {
            form.goalPicker.dropdown.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The goal field shows a PeriodPickerFragment in the add screen's child manager under
            // the tag "GoalPicker".
            val picker = screen.childFragmentManager.findFragmentByTag("GoalPicker") as PeriodPickerFragment
            val dialog = picker.requireDialog()
            val period = dialog.findViewById<NumberPicker>(R.id.periodPicker)!!
            // NumberPicker.setValue does not notify its change listener, so onValueChange is
            // called by hand to let the picker react to the new period.
            period.value = 2
            picker.onValueChange(period, 0, 2)
            // Period 2 with 5 in the first picker gives the goal that the test below reads back:
            // Weekly, 5 h.
            dialog.findViewById<NumberPicker>(R.id.firstPicker)!!.value = 5
            dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting by touch goes through the same path as a finger on the button.
        tap(form.submitButton)
        return host
    }

    @Test
    fun addedSkillIsListedWithItsUnitAndTimeGoal() {
        val activity = start()
        // The name is padded with spaces, and the card must still read "Guitar".
        val host = addSkill(activity, " Guitar ", true)
        // The skill is written on Room's executor; the screen then goes back to the list.
        for (i in 0 until 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
            if (host.fragments.singleOrNull() is SkillsFragment) break
        }
        // A time unit: the total reads in minutes and the card's timer toggle is enabled.
        assertEquals(listOf("Guitar", "0 min"), cardTexts(activity))
        val rows = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        // The first card is Guitar's, and its start_timer view is enabled for a time unit.
        assertTrue(rows.getChildAt(0).findViewById<View>(R.id.start_timer)!!.isEnabled)
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // use closes the cursor even when an assertion throws.
        component.appDatabaseProvider.get().openHelper.readableDatabase.query("SELECT unit, goalType, goalTime FROM skills").use {
            assertTrue(it.moveToFirst())
            // 5 × 3,600,000 = 18,000,000 ms, the 5 h picked in addSkill, with period 2 read as
            // Weekly.
            assertEquals(listOf("Millis", "Weekly", 5 * 3_600_000L), listOf(it.getString(0), it.getString(1), it.getLong(2)))
        }
    }

    @Test
    fun blankNameLeavesTheListUnchanged() {
        val activity = start()
        // A name of only spaces must not be accepted. The add screen stays, and back returns to a
        // list that still shows its empty state.
        val host = addSkill(activity, "   ", false)
        // The sleep gives any write on another thread time to land before the checks.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.fragments.single() is AddSkillFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, (skillsFragment(activity).binding as SkillsFragBinding).emptyListLayout.root.visibility)
    }

    // Drags the row at [from] onto the row at [to] and drops it there, the ItemTouchHelper's calls
    // of a drag; then waits for the stores and the list's refresh.
    private fun drag(fragment: SkillsFragment, from: Int, to: Int) {
        // Rows need positions and sizes before findViewHolderForAdapterPosition can return them.
        val list = (fragment.binding as SkillsFragBinding).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A fresh callback on the fragment's adapter stands in for the ItemTouchHelper. Its
        // methods are called in the helper's order: select, draw, move, back to idle, clear.
        val callback = DragReorderCallback(CallbackDispatcher(0, fragment), fragment.listAdapter)
        val dragged = list.findViewHolderForAdapterPosition(from)!!
        val target = list.findViewHolderForAdapterPosition(to)!!
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        // dY is the target's top minus the dragged row's top, so the dragged row is drawn exactly
        // over the target. For example, rows at 0 and 200 px give dY = 200.
        callback.onChildDraw(Canvas(), list, dragged, 0f, (target.itemView.top - dragged.itemView.top).toFloat(), true)
        // onMove returns true when the adapter accepts the move.
        assertTrue(callback.onMove(list, dragged, target))
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        callback.clearView(list, dragged)
        // Each round sleeps 25 ms of real time for the stores, then advances the looper clock 100
        // ms for the list's refresh.
        for (i in 0 until 20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    /**
     * Returns the first column of every row as a string. Numbers come back as text, for example
     * "2" or "7200000".
     */
    private fun query(sql: String): List<String> {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        return component.appDatabaseProvider.get().openHelper.readableDatabase.query(sql).use {
            val rows = ArrayList<String>()
            while (it.moveToNext()) rows.add(it.getString(0))
            rows
        }
    }

    // Edit shows the cards' drag handles and Done; the first card dragged below the second and
    // dropped, then Done: the skills are stored in the new order and Edit is back.
    @Test
    fun editModeDragStoresTheNewOrder() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // Piano uses a duration unit and Push-ups a count unit, so their cards read "0 min" and "0
        // times".
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        component.skillRepository().insertSkill(Skill("Push-ups", TimesUnit.TIMES, 0L, 0L, 0, LocalDate.now(), -1, null, 1))
        val activity = start()
        val fragment = skillsFragment(activity)
        // clickMenuItem fires the options item through the activity, which passes it on to the
        // fragment's menu handling.
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        assertEquals(listOf("Piano", "0 min", "Push-ups", "0 times"), cardTexts(activity))
        val list = (fragment.binding as SkillsFragBinding).recyclerView
        // Each card's drag_handle is a ViewGroup whose first child is the part that must be
        // visible in edit mode.
        val handles = (0 until list.childCount).map { ((list.getChildAt(it).findViewById<View>(R.id.drag_handle) as ViewGroup).getChildAt(0)).visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), handles)
        // action_restore_skills is the Done item, shown while editing.
        assertTrue(fragment.menu!!.findItem(R.id.action_restore_skills).isVisible)

        // Row 0, Piano, dropped onto row 1, Push-ups.
        drag(fragment, 0, 1)
        shadowOf(activity).clickMenuItem(R.id.action_restore_skills)
        shadowOf(Looper.getMainLooper()).idle()
        // After Done, the `order` column puts Push-ups before Piano.
        assertEquals(listOf("Push-ups", "Piano"), query("SELECT name FROM skills ORDER BY `order`"))
        // Leaving edit mode brings the Edit item back.
        assertTrue(fragment.menu!!.findItem(R.id.action_edit).isVisible)
    }

    // A skill dropped below a group's skill joins the group; a group's skill dragged above the
    // group's row leaves it.
    // A screen tall enough for the four rows above the bottom navigation.
    @Config(qualifiers = "h800dp")
    @Test
    fun dragMovesSkillsIntoAndOutOfAGroup() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // The rows read: Music's header at 0, Violin at 1, Cello at 2, the group's closing row at
        // 3 and Piano at 4. The closing row adds no text to cardTexts.
        musicGroup(Skill("Violin", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), 1, null, 0), Skill("Cello", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), 1, null, 1))
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 1))
        val activity = start()
        val fragment = skillsFragment(activity)
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        assertEquals(listOf("Music", "0 min", "Violin", "0 min", "Cello", "0 min", "Piano", "0 min"), cardTexts(activity))

        // Piano (below the group's closing row) onto Cello's row: below Violin.
        drag(fragment, 4, 2)
        // Ordering by name keeps the expected list fixed whatever the stored order. Piano now
        // carries the group's id, 1.
        assertEquals(listOf("Cello:1", "Piano:1", "Violin:1"), query("SELECT name || ':' || groupId FROM skills ORDER BY name"))
        // Violin onto the group's row: above it.
        drag(fragment, 1, 0)
        // groupId -1 marks a skill outside any group, as Piano had before the first drag.
        assertEquals(listOf("Cello:1", "Piano:1", "Violin:-1"), query("SELECT name || ':' || groupId FROM skills ORDER BY name"))
    }

    // A finger on the handle of the card at [row] moves it [dy] down, the list drawing each step,
    // and holds it there while [held] runs and the list takes its stores; then lifts.
    private fun handleDrag(list: RecyclerView, row: Int, dy: Float, held: () -> Unit = {}) {
        // The finger goes on this card's handle, not on the card, since the handle starts the
        // drag.
        val handle = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.drag_handle)!!
        // These are the window positions of the handle and the list. Their difference gives the
        // handle's place in the list's coordinates, and x and y are the handle's centre there.
        val (at, origin) = listOf(handle, list).map { IntArray(2).also(it::getLocationInWindow) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        // The list draws into this bitmap of its own size. Under native graphics the drawing
        // really runs, which moves the dragged card and marks the target.
        val frame = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves, each a tenth further. At i = 10 the finger is dy below where it started.
        for (i in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
            // The dragged card moves, and the target is marked, as the list draws.
            list.draw(frame)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The finger is still down here. The settle after held() lets the list's stores land
        // before the lift.
        held()
        settle()
        // The lift comes at the last move's point, where the drop happens.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + dy, 0))
        // After the drop, each round sleeps 25 ms, advances the looper clock 30 ms and draws, so
        // the drop's animation and the list's refresh finish.
        for (i in 0 until 20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30))
            list.draw(frame)
        }
    }

    // Edit: a finger on a card's handle drags the card; held over the next skill of the same unit,
    // that card shows its outline, and the drop there makes a group of the two. Drawn for real, so
    // that the cards have their real heights.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun handleDragsACardOntoAnotherAndTheDropGroupsThem() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        component.skillRepository().insertSkill(Skill("Guitar", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 1))
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        // The returned texts are not needed. The call waits, lays the list out and binds the two
        // cards.
        cardTexts(activity)
        val list = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        val (piano, guitar) = (0..1).map { list.findViewHolderForAdapterPosition(it) as SkillViewHolder }
        // Less than half a card down: over Guitar, not past it.
        handleDrag(list, 0, (guitar.itemView.top - piano.itemView.top) * 0.45f) {
            // A stroke width above zero is the outline on the card under the dragged one.
            assertTrue((guitar.binding as CardItemBinding).cardView.strokeWidth > 0)
        }
        // The groups query and the skills query are joined into one list. The drop made one group,
        // "New group", and both skills carry its id, 1.
        assertEquals(listOf("New group", "Guitar:1", "Piano:1"), query("SELECT name FROM groups") + query("SELECT name || ':' || groupId FROM skills ORDER BY name"))
    }

    // Guitar dragged by its handle out of a group of three, below the last card, and held there
    // while its move is stored: no card is listed twice and it stays where it is dropped; then
    // Violin out of the two.
    @Config(qualifiers = "h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun skillsDraggedOutOfTheirGroupStayWhereTheyAreDropped() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        // mapIndexed gives Piano, Violin and Guitar the positions 0, 1 and 2 inside Music.
        // toTypedArray and the spread pass them as the vararg.
        musicGroup(*listOf("Piano", "Violin", "Guitar").mapIndexed { i, name -> Skill(name, DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), 1, null, i) }.toTypedArray())
        component.skillRepository().insertSkill(Skill("Push-ups", TimesUnit.TIMES, 0L, 0L, 0, LocalDate.now(), -1, null, 1))
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_edit)
        cardTexts(activity)
        val list = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        // dy is the last row's bottom minus this row's bottom, plus 10 px. The dragged card's
        // bottom ends 10 px below the last row. For example, bottoms of 900 and 500 give dy = 410.
        val toTheEnd = { row: Int -> handleDrag(list, row, list.getChildAt(list.childCount - 1).bottom - list.findViewHolderForAdapterPosition(row)!!.itemView.bottom + 10f) }

        // Row 3 is Guitar, the group's last skill. Push-ups sits after the group's closing row.
        toTheEnd(3)
        assertEquals(listOf("Music", "0 min", "Piano", "0 min", "Violin", "0 min", "Push-ups", "0 times", "Guitar", "0 min"), cardTexts(activity))
        // Row 2 is now Violin, with only Piano left beside it in Music.
        toTheEnd(2)
        assertEquals(listOf("Music", "0 min", "Piano", "0 min", "Push-ups", "0 times", "Guitar", "0 min", "Violin", "0 min"), cardTexts(activity))
        // `groupId = -1` is 0 for grouped rows and 1 for the rest, so Music's skill comes first,
        // then the ungrouped skills by `order`.
        assertEquals(listOf("Piano:1", "Push-ups:-1", "Guitar:-1", "Violin:-1"), query("SELECT name || ':' || groupId FROM skills ORDER BY groupId = -1, `order`"))
    }

    // A group's header and skills stand on one background, which the list draws behind the header
    // and beside the group's inset cards.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun groupsHeaderAndSkillsStandOnTheGroupsBackground() = runBlocking {
        // One group with one skill gives the header at position 0 and Violin's card at 1.
        musicGroup(Skill("Violin", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), 1, null, 0))
        val activity = start()
        cardTexts(activity)
        val list = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        val bitmap = Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)
        // The list draws into the bitmap by hand, so its decorations and backgrounds are painted
        // there.
        list.draw(Canvas(bitmap))
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val background = resolveColor(list.context, R.attr.colorSurfaceContainerHigh)
        // Column 4 lies beside the inset card and under the header. At the vertical middle of both
        // rows it must show the group's colorSurfaceContainerHigh.
        assertEquals(listOf(background, background), rows.map { bitmap.getPixel(4, (it.top + it.bottom) / 2) })
    }

    // A tap on the list's first card opens its skill's screen.
    private fun openFirstSkill(activity: FragmentActivity): SkillDetailFragment {
        val rows = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        (rows.findViewHolderForAdapterPosition(0) as SkillViewHolder).binding.cardView.performClick()
        settle()
        return activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as SkillDetailFragment
    }

    /**
     * The 40 rounds of 25 ms give about 1 s of real time for database threads, idling the main
     * looper after each.
     */
    private fun settle() {
        for (i in 0 until 40) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tappedCardOpensTheSkillWithItsNameAndTotal() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 5_400_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        val activity = start()
        // 5,400,000 ms is 90 minutes, and the skill's screen must show the same total as its card.
        assertEquals(listOf("Piano", "1 h 30 min"), cardTexts(activity))
        val screen = openFirstSkill(activity)
        val texts = textsOf(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Piano", "1 h 30 min")))
    }

    // A count skill's screen: its Start is disabled and shows so, faded beside the add button that
    // its binding paints in the same colour.
    @Test
    fun countSkillsStartShowsDisabled() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Push-ups", TimesUnit.TIMES, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        // The binding class is named in full here, where SkillDetailFragBindingBase is imported.
        val buttons = (openFirstSkill(start()).binding as app.ui.binding.SkillDetailFragBinding).actionButtons
        // A count skill's Start reads "Start" but is disabled at alpha 0.38, while the add button
        // stays at full alpha.
        assertEquals(listOf("Start", false, 0.38f, 1f),
            listOf(buttons.leftButton.text.toString(), buttons.leftButton.isEnabled, buttons.leftButton.alpha, buttons.rightButton.alpha))
    }

    // Delete from the skill's menu, confirmed: back on the list, the skill, its records and its
    // stats are gone; the History tab lists the other skill's record.
    @Test
    fun deleteFromTheSkillsMenuRemovesItsRecordsAndHistoryShowsTheRest() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get().openHelper.writableDatabase
        // Each skill gets one record and one stats row, both referring to skillId 1 or 2 and both
        // 60,000 ms.
        for ((id, name) in listOf(1 to "Piano", 2 to "Violin")) {
            component.skillRepository().insertSkill(Skill(name, DurationUnit.INSTANCE, 60_000L, 0L, 0, LocalDate.now(), -1, null, id))
            db.execSQL("INSERT INTO records (time, skillId, recordName, unit, date) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(60_000L, id, name, "Millis", LocalDate.now().toString()))
            db.execSQL("INSERT INTO stats (date, skillId, time) VALUES (?, ?, ?)", arrayOf<Any>(LocalDate.now().toString(), id, 60_000L))
        }
        val activity = start()
        // The first card is Piano, so Piano is the skill deleted.
        openFirstSkill(activity)
        shadowOf(activity).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() is SkillsFragment)
        // Three queries are joined. Only Violin stays in skills, and only skillId 2 stays in
        // records and stats.
        assertEquals(listOf("Violin", "2", "2"), query("SELECT name FROM skills") + query("SELECT skillId FROM records") + query("SELECT skillId FROM stats"))
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.history_fragment
        settle()
        val history = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        assertTrue(textsOf(history.requireView()).toString(), textsOf(history.requireView()).contains("Violin"))
    }

    // The skill's screen opens in display mode, without the goal field; Edit opens the name field
    // and the goal field; a new name typed there and saved is stored and shown.
    @Test
    fun editedNameIsSavedAndShown() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        val activity = start()
        val screen = openFirstSkill(activity)
        val form = screen.binding as SkillDetailFragBindingBase
        assertEquals(View.GONE, form.goalPicker.root.visibility)
        shadowOf(activity).clickMenuItem(R.id.edit)
        settle()
        // An extra second of looper clock lets the switch to edit mode finish showing its fields.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(form.goalPicker.root.visibility, form.saveButton.visibility))
        // In edit mode the name field takes focus, so it can be typed into.
        assertTrue(form.nameInput.isFocusable)
        form.nameInput.setText("Keys")
        form.saveButton.performClick()
        settle()
        assertEquals(listOf("Keys"), query("SELECT name FROM skills"))
        assertTrue(textsOf(screen.requireView()).toString(), textsOf(screen.requireView()).contains("Keys"))
    }

    // A screen tall enough for the group's card of its skills.
    @Config(qualifiers = "h800dp")
    @Test
    fun tappedGroupHeaderOpensTheGroupWithItsNameTotalAndSkills() = runBlocking {
        // Violin has 1,800,000 ms and Cello 2,700,000 ms, 4,500,000 ms together: 75 minutes, shown
        // as "1 h 15 min".
        musicGroup(Skill("Violin", DurationUnit.INSTANCE, 1_800_000L, 0L, 0, LocalDate.now(), 1, null, 0), Skill("Cello", DurationUnit.INSTANCE, 2_700_000L, 0L, 0, LocalDate.now(), 1, null, 1))
        val activity = start()
        assertEquals("Music", cardTexts(activity)[0])
        val rows = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        ((rows.findViewHolderForAdapterPosition(0) as AbstractItemHolder).viewBinding as SkillGroupHeaderBinding).rootLayout.performClick()
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager
        settle()
        val screen = host.fragments.single() as SkillGroupFragment
        val texts = textsOf(screen.requireView())
        // The group's total is its skills' 30 and 45 minutes; the pie shows their shares.
        assertTrue(texts.toString(), texts.containsAll(listOf("Music", "1 h 15 min")))
        assertEquals(View.VISIBLE, (screen.binding as SkillGroupFragBindingBase).pieChart.card.visibility)
        // Its card lists the group's skills, and a skill's card opens the skill.
        val skills = screen.getRecyclerView(screen.binding)
        // Every child of the group's list is a skill card, so each containing holder casts to
        // SkillViewHolder.
        val cards = (0 until skills.childCount).map { skills.findContainingViewHolder(skills.getChildAt(it)) as SkillViewHolder }
        assertEquals(listOf("Violin", "Cello"), cards.map { it.binding.cardView.findViewById<TextView>(R.id.skill_name)!!.text.toString() })
        // cards[1] is Cello, and its click must open the skill's own screen.
        cards[1].binding.cardView.performClick()
        settle()
        assertTrue(host.fragments.single() is SkillDetailFragment)
    }

    // The group's screen: Edit, a new name, a goal of 2 h a day from the goal field's picker, Save:
    // the group is stored and shown under it, with its goal's progress.
    @Test
    fun editedGroupNameAndGoalAreSavedAndShown() = runBlocking {
        musicGroup(Skill("Violin", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), 1, null, 0))
        val activity = start()
        val rows = (skillsFragment(activity).binding as SkillsFragBinding).recyclerView
        ((rows.findViewHolderForAdapterPosition(0) as AbstractItemHolder).viewBinding as SkillGroupHeaderBinding).rootLayout.performClick()
        settle()
        val screen = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as SkillGroupFragment
        val form = screen.binding as SkillGroupFragBindingBase
        shadowOf(activity).clickMenuItem(R.id.edit)
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(form.dropdownField.root.visibility, form.actionButton.visibility))
        assertTrue(form.inputText.isFocusable)
        form.inputText.setText("Band")
        form.dropdownField.dropdown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.childFragmentManager.findFragmentByTag("GoalPicker") as PeriodPickerFragment
        val period = picker.requireDialog().findViewById<NumberPicker>(R.id.periodPicker)!!
        // Period 1 with 2 in the first picker gives the goal read below: Daily, 7,200,000 ms,
        // which is 2 h.
        period.value = 1
        // Again the change listener is called by hand, since setting value does not fire it.
        picker.onValueChange(period, 0, 1)
        picker.requireDialog().findViewById<NumberPicker>(R.id.firstPicker)!!.value = 2
        picker.requireDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
        form.actionButton.performClick()
        settle()
        assertEquals(listOf("Band", "Daily", "7200000"), query("SELECT name FROM groups") + query("SELECT goalType FROM groups") + query("SELECT goalTime FROM groups"))
        assertTrue(textsOf(screen.requireView()).toString(), textsOf(screen.requireView()).contains("Band"))
        // With a goal set, the screen shows the progress section's card.
        assertEquals(View.VISIBLE, form.progressSection.card.visibility)
    }

    /**
     * Unlike a visibility filter, this keeps hidden views and empty strings. Buttons and edit
     * fields count too, being TextViews.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
