package androidx.core.provider;

import android.graphics.Typeface;

/**
 * Reads FontRequestWorker.TypefaceResult's package-private fields for
 * app.core2.PreferencesRepository (Kotlin cannot reach them from another package).
 */
public final class TypefaceResultFields {
    private TypefaceResultFields() {
    }

    public static int result(Object result) {
        return ((FontRequestWorker.TypefaceResult) result).mResult;
    }

    public static Typeface typeface(Object result) {
        return ((FontRequestWorker.TypefaceResult) result).mTypeface;
    }
}
