package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Renames one group in its own transaction (kind 0, the only one in use).
 */
public final class UpdateGroupNameCallable implements Callable {
    public final int kind;
    public final GroupDao dao;
    public final String name;
    public final int id;

    public UpdateGroupNameCallable(GroupDao dao, String name, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.name = name;
        this.id = id;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.groupUpdater;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement acquire = statement.acquire();
        // Binding order follows the SQL: 1 is the name, 2 the group id.
        acquire.bindString(1, this.name);
        acquire.bindLong(2, this.id);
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
