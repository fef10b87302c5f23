package i4;

import androidx.room.RoomSQLiteQuery;

/**
 * Stand-in: library helpers under the short names the app's R8-merged classes call: c is
 * RoomSQLiteQuery.acquire. Each hands on to the real one.
 */
public final class e_2 {
    private e_2() {
    }

    public static RoomSQLiteQuery c(String sql, int argCount) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }
}
