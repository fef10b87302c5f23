/*
 * Deletes one group row as a Callable that returns Unit. call borrows the DAO's shared delete
 * statement, binds the id and runs the delete in a transaction. It releases the statement in an
 * outer finally, even when the delete throws.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes one group by id in its own transaction (kind 1, the only one in use). An unknown id
 * deletes nothing.
 */
public final class DeleteGroupCallable implements Callable {
    public final int kind;
    public final GroupDao dao;
    public final int id;

    public DeleteGroupCallable(GroupDao dao, int id, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.groupDeleter;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindLong(1, this.id);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this mark, endTransaction rolls back, so a delete that throws leaves the
                // groups table as it was.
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
