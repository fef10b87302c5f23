/*
 * Returns Unit so it fits callers that expect a Callable of Unit. The rows commit only if no
 * exception escapes before setTransactionSuccessful; otherwise endTransaction rolls them back.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * A restore's write to one table, in its own transaction: with rows null, the writer is the DAO's
 * delete-all statement; otherwise it is the DAO's insert adapter and the rows are inserted.
 */
public final class TableWriteTask implements Callable<Unit> {
    public final RoomDatabase database;
    public final Object writer;
    public final List rows;

    public TableWriteTask(RoomDatabase database, Object writer, List rows) {
        this.database = database;
        this.writer = writer;
        this.rows = rows;
    }

    @Override
    public final Unit call() {
        // The delete statement is acquired before the transaction opens, and only in delete mode;
        // in insert mode statement stays null, and that null selects the branch below.
        SupportSQLiteStatement statement = rows == null ? ((SharedSQLiteStatement) writer).acquire() : null;
        database.beginTransaction();
        try {
            if (statement != null) {
                statement.executeUpdateDelete();
            } else {
                ((EntityInsertionAdapter) writer).insert(rows);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release happens in finally, after the transaction ends, so the shared statement goes
            // back even when the delete throws.
            if (statement != null) {
                ((SharedSQLiteStatement) writer).release(statement);
            }
        }
        return Unit.INSTANCE;
    }
}
