/*
 * Supplies Room with an UPDATE statement and its bound values for either the records table (kind
 * 0) or the skills table (any other kind), matching the row to change by id. It mirrors
 * RecordSkillInsertAdapter column for column and adds one last placeholder for the WHERE key, so a
 * column added to one adapter has to be added to the other, in the same slot order. Values pass
 * through the same RecordStore, SkillDao and Converters helpers as on insert.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.Converters;
import app.data.skill.SkillDao;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;

import java.time.LocalTime;

public final class RecordSkillUpdateAdapter extends EntityInsertionAdapter {
    // 0 binds records, any other value binds skills.
    public final int kind;
    /**
     * Cast in bind to RecordStore or SkillDao, and used there only to turn the unit enum into
     * text.
     */
    public final Object store;

    /**
     * obj must be a RecordStore when i is 0 and a SkillDao otherwise, matching the casts in bind.
     */
    public RecordSkillUpdateAdapter(Object obj, AppDatabase_Impl roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.store = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The SET clause also writes id, using the same value as the WHERE key, so a row's
                // id stays as it was; OR ABORT turns a constraint conflict into an error instead
                // of a skipped or replaced row.
                return "UPDATE OR ABORT `records` SET `id` = ?,`time` = ?,`skillId` = ?,`recordName` = ?,`unit` = ?,`date` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `skills` SET `id` = ?,`name` = ?,`unit` = ?,`totalTime` = ?,`initialTime` = ?,`lastWeekTime` = ?,`creationDate` = ?,`groupId` = ?,`goalType` = ?,`goalTime` = ?,`order` = ? WHERE `id` = ?";
        }
    }

    /**
     * Indices must follow the order of placeholders in createQuery(). The final index is the WHERE key,
     * after all the SET columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        String format;
        Object owner = this.store;
        switch (this.kind) {
            case 0:
                DBRecord dBRecord = (DBRecord) obj;
                // The id is read once into i so that slot 1 and the WHERE slot 9 get the same
                // value; for a record with id 5 the statement sets id = 5 where id = 5, and
                // nothing changes if no row has id 5.
                int i = dBRecord.id;
                supportSQLiteStatement.bindLong(1, i);
                supportSQLiteStatement.bindLong(2, dBRecord.time);
                supportSQLiteStatement.bindLong(3, dBRecord.skillId);
                String storedName = dBRecord.recordName;
                if (storedName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, storedName);
                }
                supportSQLiteStatement.bindString(5, RecordStore.unitToString((RecordStore) owner, dBRecord.unit));
                supportSQLiteStatement.bindString(6, Converters.dateToString(dBRecord.date));
                LocalTime startLocalTime = dBRecord.startTime;
                String startText = startLocalTime != null ? startLocalTime.format(Converters.TIME_FORMATTER) : null;
                if (startText == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, startText);
                }
                LocalTime endLocalTime = dBRecord.endTime;
                if (endLocalTime == null) {
                    format = null;
                } else {
                    format = endLocalTime.format(Converters.TIME_FORMATTER);
                }
                // Unlike the insert version, this branch does not return after slot 8, because
                // slot 9 still has to be bound.
                if (format == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, format);
                }
                supportSQLiteStatement.bindLong(9, i);
                return;
            default:
                DBSkill dBSkill = (DBSkill) obj;
                // Skills use twelve slots: eleven SET columns in the order given in createQuery,
                // then the same id again at slot 12 for the WHERE clause.
                int skillRowId = dBSkill.id;
                supportSQLiteStatement.bindLong(1, skillRowId);
                String skillName = dBSkill.name;
                if (skillName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, skillName);
                }
                supportSQLiteStatement.bindString(3, SkillDao.__SkillUnit_enumToString((SkillDao) owner, dBSkill.unit));
                supportSQLiteStatement.bindLong(4, dBSkill.totalTime);
                supportSQLiteStatement.bindLong(5, dBSkill.initialTime);
                supportSQLiteStatement.bindLong(6, dBSkill.lastWeekTime);
                supportSQLiteStatement.bindString(7, Converters.dateToString(dBSkill.creationDate));
                supportSQLiteStatement.bindLong(8, dBSkill.groupId);
                // goalType is the only converted skill field that may bind NULL; unit and
                // creationDate go through bindString with no null branch.
                String goalTypeToString = Converters.goalTypeToString(dBSkill.goalType);
                if (goalTypeToString == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, goalTypeToString);
                }
                supportSQLiteStatement.bindLong(10, dBSkill.goalTime);
                supportSQLiteStatement.bindLong(11, dBSkill.order);
                supportSQLiteStatement.bindLong(12, skillRowId);
                return;
        }
    }
}
