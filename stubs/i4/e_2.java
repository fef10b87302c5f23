package i4;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomSQLiteQuery;

/**
 * Stand-in: library helpers under the short names the app's R8-merged classes call: c is
 * RoomSQLiteQuery.acquire, l is NavHostFragment.findNavController. Each hands on to the real one.
 */
public final class e_2 {
    private e_2() {
    }

    public static RoomSQLiteQuery c(String sql, int argCount) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }

    public static NavController l(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
