/*
 * Opens MainActivity under Robolectric, switches the bottom navigation to the settings screen and
 * clicks its licenses entry. It then checks the recorded intent: it must name LibsActivity and
 * carry a LibsBuilder under "data". The test builds that activity from the same intent, waits for
 * its list, and reads the first visible texts of its LibsSupportFragment. The helper current finds
 * the visible screen through the nav host. The helper texts walks a view tree for its visible
 * text.
 */
package com.jalvoto.skillapp.ui.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.ui.MainActivity
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.ui.LibsActivity
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsLicensesTest {
    /**
     * The activity must hold exactly one fragment, the NavHostFragment, or single() throws. Its
     * child manager's primary navigation fragment is the destination on screen.
     */
    private fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE drops its whole
     * subtree, and TextViews with empty text are skipped, so the result holds only what a user can
     * read.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun licensesEntryStartsTheLicensesScreen() {
        // setup() takes the activity through create, start and resume. The idle then runs the
        // main-looper tasks that setup queued, such as the nav host's first navigation.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting the item navigates to the settings destination. The following idle commits
        // that fragment transaction before current() looks for it.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settings_fragment
        shadowOf(Looper.getMainLooper()).idle()

        (current(activity) as SettingsFragment).findPreference<Preference>("licenses")!!.performClick()
        // Robolectric records started activities without launching them. nextStartedActivity hands
        // back the last one, the intent from the click.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LibsActivity::class.java.name, intent.component!!.className)
        // The builder travels as a Serializable extra under the key "data".
        assertTrue(intent.getSerializableExtra("data") is LibsBuilder)

        // The licenses screen lists the app's libraries from res/raw/aboutlibraries.json, with their licences.
        val libs = Robolectric.buildActivity(LibsActivity::class.java, intent).setup().get()
        val list = libs.supportFragmentManager.fragments.single() as LibsSupportFragment
        // These 40 rounds of 50 ms sleeps give work off the main looper up to about 2 s of real
        // time. Each idle runs whatever that work posted back.
        for (i in 0 until 40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first three readable texts belong to the list's first row: a library's name, its
        // version and its licence.
        assertEquals(listOf("aboutlibraries", "11.2.3", "Apache License 2.0"), texts(list.requireView()).take(3))
    }
}
