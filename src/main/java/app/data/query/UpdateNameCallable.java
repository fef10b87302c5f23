/*
 * Renames one row through the name UPDATE that the chosen DAO shares. The kind picks both the
 * statement and the database, and the name and id are bound before the transaction opens. The
 * statement is released in an outer finally whether or not the update throws.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.skill.SkillDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Renames one group (kind 0) or one skill (kind 1, dao a SkillDao) in its own transaction.
 */
public final class UpdateNameCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final String name;
    public final int id;

    public UpdateNameCallable(Object dao, String name, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.name = name;
        this.id = id;
    }

    @Override
    public final Object call() {
        // Both selections test kind == 1 alone, so any other kind treats dao as a GroupDao.
        SharedSQLiteStatement statement = this.kind == 1 ? ((SkillDao) this.dao).nameUpdater : ((GroupDao) this.dao).nameUpdater;
        RoomDatabase database = this.kind == 1 ? ((SkillDao) this.dao).__db : ((GroupDao) this.dao).database;
        SupportSQLiteStatement acquire = statement.acquire();
        // Binding order follows the SQL: 1 is the name, 2 the id.
        acquire.bindString(1, this.name);
        acquire.bindLong(2, this.id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Only a finished update is marked successful; if executeUpdateDelete throws,
                // endTransaction rolls back.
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
