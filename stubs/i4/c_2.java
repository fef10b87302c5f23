package i4;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in: Room's coroutine entry points under the short names the app's R8-merged classes call
 * with an explicit continuation: e and f are CoroutinesRoom.execute (e in a transaction), s is
 * withTransaction and b is CoroutinesRoom.createFlow. Each hands on to the real one.
 */
public final class c_2 {
    private c_2() {
    }

    public static Object e(RoomDatabase db, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    public static Object f(RoomDatabase db, boolean inTransaction, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(db, inTransaction, signal, callable, continuation);
    }

    public static Object s(RoomDatabase db, Object block, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(db, (Function1) block, continuation);
    }

    public static Flow b(RoomDatabase db, boolean inTransaction, String[] tables, Callable callable) {
        return CoroutinesRoom.createFlow(db, inTransaction, tables, callable);
    }
}
