/*
 * Supplies Room delete adapters that each remove one row by primary key. createQuery gives the
 * DELETE for the instance's kind, and bind, which Room runs for each entity handed to the adapter,
 * copies that entity's id into the single placeholder.
 */
package app.core2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;

/**
 * The delete adapters: kind 3 deletes a record, kind 4 a skill, each by id. Kinds 1 and 2, the
 * group adapters GroupDao builds but does not keep, have no SQL here.
 */
public final class EntityAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 3:
                return "DELETE FROM `records` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `skills` WHERE `id` = ?";
            default:
                throw new IllegalStateException("No statement for kind " + this.kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 3:
                statement.bindLong(1, ((DBRecord) entity).id);
                return;
            default:
                // Every kind but 3 binds as a skill, so the entity must then be a DBSkill or the
                // cast throws ClassCastException.
                statement.bindLong(1, ((DBSkill) entity).id);
        }
    }
}
