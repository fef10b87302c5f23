package work.impl;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stand-in: Room's CursorUtil column lookups under the names the app's DAOs call. Each gives -1
 * for a missing column and hands on to CursorUtil.getColumnIndex.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int findColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
