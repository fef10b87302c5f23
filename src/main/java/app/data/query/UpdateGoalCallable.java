/*
 * Writes a goal time and type through a shared UPDATE statement borrowed from whichever DAO kind
 * selects. call picks the statement and database by kind, binds the three values and runs the
 * update inside a transaction. It returns the statement to its owner in an outer finally, then
 * returns Unit.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.skill.SkillDao;
import app.model.Frequency;

import converters.Converters;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the goal time and type of one group (kind 0) or one skill (kind 1, dao a SkillDao) in its
 * own transaction.
 */
public final class UpdateGoalCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final long goalTime;
    public final Frequency goalType;
    public final int id;

    public UpdateGoalCallable(Object dao, long goalTime, Frequency goalType, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.goalTime = goalTime;
        this.goalType = goalType;
        this.id = id;
    }

    @Override
    public final Object call() {
        // Any kind other than 1 casts dao to GroupDao, so kind and dao type must agree or the cast
        // throws ClassCastException.
        SharedSQLiteStatement statement = this.kind == 1 ? ((SkillDao) this.dao).goalUpdater : ((GroupDao) this.dao).goalUpdater;
        RoomDatabase database = this.kind == 1 ? ((SkillDao) this.dao).__db : ((GroupDao) this.dao).database;
        SupportSQLiteStatement acquire = statement.acquire();
        // Binding order follows the SQL: 1 is the goal time, 2 the goal type, 3 the id.
        acquire.bindLong(1, this.goalTime);
        acquire.bindString(2, Converters.goalTypeToString(this.goalType));
        acquire.bindLong(3, this.id);
        try {
            database.beginTransaction();
            try {
                // The changed-row count is dropped: an id with no row updates nothing, and the
                // transaction still commits.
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
