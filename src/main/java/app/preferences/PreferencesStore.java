package app.preferences;

import app.mapping.MappingFlow;

import app.prefs.PreferenceChangesBlock;

import P3.j_2;

import android.content.SharedPreferences;

import m4.a_2;

import n4.c_2;

public final class PreferencesStore {
    public static final PreferencesStoreCompanion Companion = new PreferencesStoreCompanion();

    public final SharedPreferences preferences;
    public final MappingFlow backupDirectoryFlow;

    public PreferencesStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // Both fields read the same SharedPreferences instance passed to the constructor.
        this.backupDirectoryFlow = new MappingFlow(7, new c_2(new PreferenceChangesBlock(sharedPreferences, null), j_2.c, -2, a_2.SUSPEND));
    }
}
