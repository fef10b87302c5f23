package i4;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in: Room's coroutine entry points as the app's R8-merged classes call them with an
 * explicit continuation: CoroutinesRoom.execute (the three-argument one in a transaction),
 * withTransaction and CoroutinesRoom.createFlow. Each hands on to the real one.
 */
public final class CoroutinesRoom {
    private CoroutinesRoom() {
    }

    public static Object execute(RoomDatabase db, Callable callable, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(db, true, callable, continuation);
    }

    public static Object execute(RoomDatabase db, boolean inTransaction, CancellationSignal signal, Callable callable, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(db, inTransaction, signal, callable, continuation);
    }

    public static Object withTransaction(RoomDatabase db, Object block, Continuation continuation) {
        // A block that is not a Function1 fails here with ClassCastException before any
        // transaction starts.
        return RoomDatabaseKt.withTransaction(db, (Function1) block, continuation);
    }

    public static Flow createFlow(RoomDatabase db, boolean inTransaction, String[] tables, Callable callable) {
        return androidx.room.CoroutinesRoom.createFlow(db, inTransaction, tables, callable);
    }
}
