package com.jalvoto.skillapp.ui.skills

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.DurationUnit
import app.model.Skill
import app.serialization.AppComponentImpl
import app.ui.binding.EmptyListFabBinding
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.SystemClock
import android.view.MotionEvent
import app.ui.binding.GoalFormBinding
import com.jalvoto.skillapp.ui.addskill.AddSkillFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillsFragmentTest {

    // MainActivity opens on the skills list; Room reads on its own threads and hands the rows to
    // the main looper.
    private fun start(): FragmentActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun skillsFragment(activity: FragmentActivity): SkillsFragment =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as SkillsFragment

    @Test
    fun emptyDatabaseShowsTheEmptyState() {
        val binding = skillsFragment(start()).binding as EmptyListFabBinding
        assertEquals(View.VISIBLE, binding.emptyListLayout.root.visibility)
    }

    @Test
    fun skillAndGroupShowTheirCardAndHeader() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 0))
        component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO groups (name, goalType, goalTime, `order`) VALUES (?, ?, ?, ?)", arrayOf<Any>("Music", "Daily", 0L, 0))
        val list = (skillsFragment(start()).binding as EmptyListFabBinding).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The rows' bindings run on the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val texts = (0 until list.childCount).flatMap { i -> textsOf(list.getChildAt(i)) }
        assertTrue(texts.toString(), "Piano" in texts)
        assertTrue(texts.toString(), "Music" in texts)
    }

    @Test
    fun fabOpensAddSkillAndTheSavedSkillIsListed() {
        val activity = start()
        val list = skillsFragment(activity).binding as EmptyListFabBinding
        list.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.single().childFragmentManager
        val form = (host.fragments.single() as AddSkillFragment).binding as GoalFormBinding
        form.inputEditText.setText("Guitar")
        shadowOf(Looper.getMainLooper()).idle()
        val now = SystemClock.uptimeMillis()
        form.submitButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        form.submitButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The skill is written on Room's executor; the screen then goes back to the list.
        for (i in 0 until 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
            if (host.fragments.singleOrNull() is SkillsFragment) break
        }
        val rows = (skillsFragment(activity).binding as EmptyListFabBinding).recyclerView
        for (i in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val texts = (0 until rows.childCount).flatMap { i -> textsOf(rows.getChildAt(i)) }
        assertTrue(texts.toString(), "Guitar" in texts)
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
