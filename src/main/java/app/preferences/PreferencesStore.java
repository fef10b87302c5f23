/*
 * Wraps SharedPreferences and builds one change stream per instance. A callback-based flow driven
 * by PreferenceChangesBlock is wrapped in a MappingFlow and kept as backupDirectoryFlow.
 */
package app.preferences;

import app.mapping.MappingFlow;

import app.prefs.PreferenceChangesBlock;

import kotlin.coroutines.EmptyCoroutineContext;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.BufferOverflow;

import n4.CallbackFlowBuilder;

public final class PreferencesStore {
    public static final PreferencesStoreCompanion Companion = new PreferencesStoreCompanion();

    public final SharedPreferences preferences;
    public final MappingFlow backupDirectoryFlow;

    public PreferencesStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // Capacity -2 is kotlinx's default buffered channel size; with SUSPEND, a full buffer
        // makes the sender wait instead of dropping change events.
        this.backupDirectoryFlow = new MappingFlow(7, new CallbackFlowBuilder(new PreferenceChangesBlock(sharedPreferences, null), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND));
    }
}
