package app.serialization;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in: app/serialization/DecoderSupport.kt's getAppPreferences (the file does not build yet),
 * as app.stats.DispatchFunction's kind 3 (the backup screen's view model) calls it; it goes when
 * that file joins.
 */
public final class DecoderSupportKt {
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
