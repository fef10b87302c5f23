package app.preferences;

/**
 * PreferencesStore's companion object.
 */
public final class PreferencesStoreCompanion {
}
