/*
 * Checks the link entries of SettingsFragment. Each click must start an intent with the expected
 * action and data, the web entries as ACTION_VIEW and feedback as ACTION_SENDTO with a mailto URI.
 * When no activity can take the intent, the user must see a toast instead. Both tests reach the
 * fragment through settings(), which builds a fresh MainActivity each time.
 */
package com.jalvoto.skillapp.ui.settings

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsLinksTest {
    /**
     * This mirrors the navigation of the licenses test: it sets up, idles, selects the settings
     * tab and idles again so the transaction commits. It casts the nav host's primary navigation
     * fragment, which fails if another screen is showing.
     */
    private fun settings(): SettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settings_fragment
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun eachLinkEntryOpensItsAddress() {
        val settings = settings()
        // Each triple holds a preference key, the intent action it must use and the data string it
        // must carry.
        for ((key, action, address) in listOf(
            Triple("source_code", Intent.ACTION_VIEW, "https://example.com/source"),
            Triple("review", Intent.ACTION_VIEW, "https://example.com/review"),
            Triple("terms", Intent.ACTION_VIEW, "https://example.com/terms"),
            Triple("privacy_policy", Intent.ACTION_VIEW, "https://example.com/privacy"),
            Triple("feedback", Intent.ACTION_SENDTO, "mailto:feedback@example.com"),
        )) {
            settings.findPreference<Preference>(key)!!.performClick()
            // Each click records one started intent, and this reads it. A click that started
            // nothing gives null, and the test fails on intent.action.
            val intent = shadowOf(settings.requireActivity()).nextStartedActivity
            // The key is the assertion message, so a failure names the entry. Comparing the pairs
            // checks action and data at once.
            assertEquals(key, action to address, intent.action to intent.dataString)
        }
    }

    @Test
    fun withoutAnAppForTheLinkTheEntryTellsSo() {
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when no activity resolves the intent. Nothing is registered for these intents here, so
        // both clicks fail to resolve, and the assertions expect a toast in place of the started
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val settings = settings()
        settings.findPreference<Preference>("terms")!!.performClick()
        // getTextOfLatestToast reads only the most recent toast, so each assertion sees the
        // message of the click just before it.
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast())
        settings.findPreference<Preference>("feedback")!!.performClick()
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast())
    }
}
