package work.impl;

import android.database.Cursor;

/**
 * Stand-in: Room's androidx.room.util.CursorUtil under the package the app's DAOs import it from.
 * Hands on to the real one.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
