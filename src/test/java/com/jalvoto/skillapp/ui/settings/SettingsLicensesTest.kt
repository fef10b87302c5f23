package com.jalvoto.skillapp.ui.settings

import android.os.Looper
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
    private fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun licensesEntryStartsTheLicensesScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settings_fragment
        shadowOf(Looper.getMainLooper()).idle()

        (current(activity) as SettingsFragment).findPreference<Preference>("licenses")!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LibsActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getSerializableExtra("data") is LibsBuilder)

        // The licenses screen starts with its list fragment.
        val libs = Robolectric.buildActivity(LibsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(libs.supportFragmentManager.fragments.single() is LibsSupportFragment)
    }
}
