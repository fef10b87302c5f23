/*
 * Adds an amount to one skill's running total by running the DAO's shared "totalTime = totalTime +
 * ?" statement inside a transaction, then returns Unit; the statement is borrowed from the DAO and
 * handed back when the call ends.
 */
package app.data.skill;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class AddTotalTimeTask implements Callable {
    public final SkillDao dao;
    public final long time;
    public final int id;

    public AddTotalTimeTask(SkillDao skillDao, long time, int id) {
        this.dao = skillDao;
        this.time = time;
        this.id = id;
    }

    @Override
    public final Object call() {
        SkillDao skillDao = this.dao;
        SharedSQLiteStatement statement = skillDao.addTimeStatement;
        RoomDatabase database = skillDao.__db;
        SupportSQLiteStatement acquire = statement.acquire();
        // Placeholder 1 is the amount and 2 the skill id, so time 1500 on id 7 turns a total of
        // 3000 into 4500; an id with no row changes nothing.
        acquire.bindLong(1, this.time);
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
            // Released in the outer finally so the shared statement goes back even when the update
            // or the transaction throws.
            statement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
