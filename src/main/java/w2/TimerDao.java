/*
 * Holds a Room database, an insert adapter and a delete statement in public mutable fields; the
 * class has no methods, so all its work goes through these fields.
 */
package w2;

import androidx.room.RoomDatabase;

import app.core2.DaoStatement;
import app.core2.EntityInsertAdapter;

/**
 * DAO for the timers table. AppDatabase_Impl sets every field before it hands the DAO out: the
 * insert adapter starts a skill's timer (a TimerEntity) and the delete statement ends it.
 */
public final class TimerDao {
    public RoomDatabase db;
    public EntityInsertAdapter insertionAdapter;
    public DaoStatement deleteTimerStatement;
}
