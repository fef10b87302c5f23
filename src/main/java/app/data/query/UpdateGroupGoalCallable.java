package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Frequency;

import converters.Converters;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets one group's goal time and type in its own transaction (kind 0, the only one in use).
 */
public final class UpdateGroupGoalCallable implements Callable {
    public final int kind;
    public final GroupDao dao;
    public final long goalTime;
    public final Frequency goalType;
    public final int id;

    public UpdateGroupGoalCallable(GroupDao dao, long goalTime, Frequency goalType, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.goalTime = goalTime;
        this.goalType = goalType;
        this.id = id;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.groupInserter;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement acquire = statement.acquire();
        // Binding order follows the SQL: 1 is the goal time, 2 the goal type, 3 the group id.
        acquire.bindLong(1, this.goalTime);
        acquire.bindString(2, Converters.goalTypeToString(this.goalType));
        acquire.bindLong(3, this.id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
