/*
 * Both readers go through field(), which looks the field up by name and wraps any reflective
 * failure in IllegalStateException.
 */
package androidx.preference;

import android.os.Handler;

/**
 * Reads PreferenceGroupAdapter's private handler and sync runnable (through reflection) for
 * app.core2.PreferencesRepository.
 */
public final class PreferenceGroupAdapterFields {
    private PreferenceGroupAdapterFields() {
    }

    public static Handler handler(PreferenceGroupAdapter adapter) {
        return (Handler) field(adapter, "mHandler");
    }

    public static Runnable syncRunnable(PreferenceGroupAdapter adapter) {
        return (Runnable) field(adapter, "mSyncRunnable");
    }

    private static Object field(PreferenceGroupAdapter adapter, String name) {
        try {
            java.lang.reflect.Field field = PreferenceGroupAdapter.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
