/*
 * Turns one string preference into a stream for a callback flow. The block sends the stored value
 * at once, then each new value the change listener sees for that key, and removes the listener
 * when the flow's channel closes. A missing value is sent as null.
 */
package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * The backup directory stored in [preferences]: sent now, then again whenever it changes, until
 * the flow is closed.
 */
class PreferenceChangesBlock(
    private val preferences: SharedPreferences,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ProducerScope<String?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<String?>) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY) scope.trySend(prefs.getString(KEY, null))
        }
        // The listener is registered before the first read, so a change made right after that read
        // is still sent.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        scope.trySend(preferences.getString(KEY, null))
        scope.awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private companion object {
        const val KEY = "backup_export_directory"
    }
}
