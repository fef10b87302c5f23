/*
 * Performs one write of a single DBSkill as a Callable, each inside its own transaction on the
 * DAO's database, returning Unit for a delete and the new row id for an insert. Each branch begins
 * the transaction before its try, marks it successful only after the adapter call returns, and
 * always ends it in finally, so a throwing adapter leaves the transaction rolled back and the
 * exception reaches the caller.
 */
package app.data.skill;

import androidx.room.RoomDatabase;

import com.jalvoto.skillapp.data.skill.DBSkill;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SkillWriteTask implements Callable {
    public final int kind;
    public final SkillDao dao;
    public final DBSkill skill;

    public SkillWriteTask(SkillDao skillDao, DBSkill dBSkill, int kind) {
        this.kind = kind;
        this.dao = skillDao;
        this.skill = dBSkill;
    }

    // Kind 0 passes the skill to the delete adapter; any other kind inserts it and returns the row id.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                SkillDao skillDao = this.dao;
                RoomDatabase database = skillDao.__db;
                // Begun before the try so that endTransaction in finally only ever runs for a
                // transaction that actually started.
                database.beginTransaction();
                try {
                    skillDao.__deletionAdapterOfSkill.handle(this.skill);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                SkillDao skillDao = this.dao;
                RoomDatabase database = skillDao.__db;
                database.beginTransaction();
                Long rowId;
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the insert back before the exception propagates.
                    rowId = skillDao.__insertAdapterOfSkill.insertAndReturnId(this.skill);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The id is returned only after endTransaction has committed the insert.
                return rowId;
            }
        }
    }
}
