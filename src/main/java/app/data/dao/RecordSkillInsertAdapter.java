/*
 * Supplies Room with an INSERT statement and its bound values for one of two tables, chosen by
 * kind: records when kind is 0, skills otherwise. Room builds the statement from createQuery and
 * then calls bind for each entity, so the numbered slots that bind fills must line up with the
 * column list and placeholders of the same kind. InsertRecordCallable reaches this adapter through
 * insertAndReturnId inside its own transaction, and RecordStore hands it to a TableWriteTask
 * together with a list of rows. Enum, date and time fields go through RecordStore, SkillDao and
 * Converters to become text before binding.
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

public final class RecordSkillInsertAdapter extends EntityInsertionAdapter {
    // 0 binds records, any other value binds skills.
    public final int kind;
    /**
     * Read only inside bind, where it is cast to the owner type for the unit conversion; the
     * constructor just stores it, so it can be handed a RecordStore that is still being
     * constructed.
     */
    public final Object store;

    /**
     * obj must be a RecordStore when i is 0 and a SkillDao otherwise, because bind casts store that
     * way when binding the unit.
     */
    public RecordSkillInsertAdapter(Object obj, AppDatabase_Impl roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.store = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) sends an id of 0 as NULL instead of 0, so a new record built with
                // id 0 does not insert a literal key of 0; OR ABORT makes a constraint conflict
                // fail the statement with an error rather than replace the row.
                return "INSERT OR ABORT INTO `records` (`id`,`time`,`skillId`,`recordName`,`unit`,`date`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `skills` (`id`,`name`,`unit`,`totalTime`,`initialTime`,`lastWeekTime`,`creationDate`,`groupId`,`goalType`,`goalTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        String format;
        Object owner = this.store;
        switch (this.kind) {
            case 0:
                DBRecord dBRecord = (DBRecord) obj;
                // Slots 1 to 8 follow the column list above; for example, a record with id 0, no
                // startTime and an endTime binds NULL through nullif at slot 1, NULL at slot 7 and
                // the formatted end time at slot 8.
                supportSQLiteStatement.bindLong(1, dBRecord.id);
                supportSQLiteStatement.bindLong(2, dBRecord.time);
                supportSQLiteStatement.bindLong(3, dBRecord.skillId);
                String storedName = dBRecord.recordName;
                if (storedName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, storedName);
                }
                // Unit and date have no null branch and are bound with bindString, so they must
                // convert to non-null text; a null unit already fails inside the switch in
                // unitToString.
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
                if (format == null) {
                    supportSQLiteStatement.bindNull(8);
                    return;
                } else {
                    supportSQLiteStatement.bindString(8, format);
                    return;
                }
            default:
                DBSkill dBSkill = (DBSkill) obj;
                supportSQLiteStatement.bindLong(1, dBSkill.id);
                String skillName = dBSkill.name;
                if (skillName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, skillName);
                }
                // Skills convert their unit through SkillDao rather than RecordStore, which is why
                // store is cast to SkillDao on this branch.
                supportSQLiteStatement.bindString(3, SkillDao.__SkillUnit_enumToString((SkillDao) owner, dBSkill.unit));
                supportSQLiteStatement.bindLong(4, dBSkill.totalTime);
                supportSQLiteStatement.bindLong(5, dBSkill.initialTime);
                supportSQLiteStatement.bindLong(6, dBSkill.lastWeekTime);
                supportSQLiteStatement.bindString(7, Converters.dateToString(dBSkill.creationDate));
                supportSQLiteStatement.bindLong(8, dBSkill.groupId);
                String goalTypeToString = Converters.goalTypeToString(dBSkill.goalType);
                if (goalTypeToString == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, goalTypeToString);
                }
                supportSQLiteStatement.bindLong(10, dBSkill.goalTime);
                supportSQLiteStatement.bindLong(11, dBSkill.order);
                return;
        }
    }
}
