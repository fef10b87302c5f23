/*
 * Exposes one preference as a flow of Result. current reads the stored string, and state emits it
 * once at start and again whenever that key changes.
 */
package app.config

import android.content.SharedPreferences
import app.backup.Failure
import app.backup.Result
import app.backup.Success
import app.backup.SyncConfig
import app.model.DocumentUri
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The backup directory kept in the app's preferences under "backup_export_directory".
 */
class SyncConfigImpl(private val preferences: SharedPreferences) : SyncConfig {

    /**
     * The directory now, then again whenever the setting changes.
     */
    @JvmField
    val state: Flow<Result> = callbackFlow {
        // Changes to other keys are ignored.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY) trySend(current())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Sent after registering, so a change arriving between the two steps is not lost.
        trySend(current())
        // SharedPreferences holds its listeners weakly, and this suspended block keeps the
        // listener reachable until the collector cancels, when it is unregistered.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Only a missing value gives Failure; any stored string becomes Success.
     */
    private fun current(): Result =
        preferences.getString(KEY, null)?.let { Success(DocumentUri(it)) } ?: Failure()

    companion object {
        const val KEY = "backup_export_directory"
    }
}
