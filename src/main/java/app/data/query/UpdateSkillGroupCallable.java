/*
 * Sets a skill's group through GroupDao's shared skill-group statement, inside its own
 * transaction, and returns Unit. saveGroupWithSkills runs one of these per skill, so each move
 * commits on its own.
 */
package app.data.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Moves one skill into a group in its own transaction; group id -1 takes it out of its group (kind
 * 0, the only one in use).
 */
public final class UpdateSkillGroupCallable implements Callable {
    public final GroupDao dao;
    public final int groupId;
    public final int skillId;
    public final int kind;

    public UpdateSkillGroupCallable(GroupDao dao, int groupId, int skillId, int kind) {
        this.dao = dao;
        this.groupId = groupId;
        this.skillId = skillId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statement = this.dao.skillGroupUpdater;
        RoomDatabase database = this.dao.database;
        SupportSQLiteStatement acquire = statement.acquire();
        // Binding order follows the SQL: 1 is the group id, 2 the skill id.
        acquire.bindLong(1, this.groupId);
        acquire.bindLong(2, this.skillId);
        // For example, group 4 and skill 9 run UPDATE skills SET groupId = 4 WHERE id = 9; a skill
        // id with no row changes nothing and still commits.
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the next acquire can reuse the compiled statement
            // even after a failure.
            statement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
