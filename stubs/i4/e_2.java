package i4;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in: library helpers under the short names the app's R8-merged classes call: c is
 * RoomSQLiteQuery.acquire, l is NavHostFragment.findNavController. Each hands on to the real one. e is
 * kotlinx.serialization's buildSerialDescriptor as ActionTask's kinds 15 and default call it; no job
 * reaches those.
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

    public static v4.g_2 e(String serialName, Object kind, SerialDescriptor[] typeParameters, Function1 builder) {
        throw new UnsupportedOperationException();
    }
}
