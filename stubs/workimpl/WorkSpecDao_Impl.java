package workimpl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Stand-in: WorkManager's WorkSpecDao_Impl with the fields ActionTask's kind 3 reads; no job reaches it. */
public final class WorkSpecDao_Impl {
    public RoomDatabase a_3;
    public SharedSQLiteStatement m;
}
