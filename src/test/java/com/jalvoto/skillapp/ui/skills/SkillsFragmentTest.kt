package com.jalvoto.skillapp.ui.skills

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.EmptyListFabBinding
import com.jalvoto.skillapp.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
