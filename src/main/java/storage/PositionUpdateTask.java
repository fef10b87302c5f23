/*
 * A Callable that writes one list position through a shared Room update statement taken from the
 * DAO that kind selects: 1 uses GroupDao's orderUpdater and database, and any other value uses
 * SkillDao's orderSkillStatement and __db. call binds position and id, runs the update in its own
 * transaction, always releases the statement and returns Unit.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.query.GroupDao;
import app.data.skill.SkillDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Stores one list position in its own transaction: kind 1 a group's, kind 2 a skill's.
 */
public final class PositionUpdateTask implements Callable {
    public final Object dao;
    public final int position;
    public final int id;
    public final int kind;

    public PositionUpdateTask(Object dao, int position, int id, int kind) {
        this.dao = dao;
        this.position = position;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement;
        RoomDatabase database;
        // dao must be of the type that kind names, or the cast throws ClassCastException.
        if (this.kind == 1) {
            statement = ((GroupDao) this.dao).orderUpdater;
            database = ((GroupDao) this.dao).database;
        } else {
            statement = ((SkillDao) this.dao).orderSkillStatement;
            database = ((SkillDao) this.dao).__db;
        }
        SupportSQLiteStatement boundStatement = statement.acquire();
        // Binding order follows the SQL: 1 is the order, 2 the id.
        boundStatement.bindLong(1, this.position);
        boundStatement.bindLong(2, this.id);
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the update back.
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back for reuse even when the
            // transaction fails.
            statement.release(boundStatement);
        }
        return Unit.INSTANCE;
    }
}
