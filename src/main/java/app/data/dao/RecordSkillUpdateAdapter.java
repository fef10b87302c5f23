package app.data.dao;

import converters.Converters;
import app.data.skill.SkillDao;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Binds one entity into a positional UPDATE for either records or skills, chosen by kind. The id
 * appears both in SET and in WHERE.
 */
public final class RecordSkillUpdateAdapter extends x0.j_2 {
    // 0 binds records, any other value binds skills.
    public final int kind;
    public final Object store;

    /**
     * obj must be a RecordStore when i is 0 and a SkillDao otherwise, matching the casts in e.
     */
    public RecordSkillUpdateAdapter(Object obj, AppDatabase_Impl roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.store = obj;
    }

    @Override
    public final String c() {
        switch (this.kind) {
            case 0:
                // There is no nullif here: the id is bound as given and also selects the row. A
                // record therefore binds 9 values, with the last being the key.
                return "UPDATE OR ABORT `records` SET `id` = ?,`time` = ?,`skillId` = ?,`recordName` = ?,`unit` = ?,`date` = ?,`startTime` = ?,`endTime` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `skills` SET `id` = ?,`name` = ?,`unit` = ?,`totalTime` = ?,`initialTime` = ?,`lastWeekTime` = ?,`creationDate` = ?,`groupId` = ?,`goalType` = ?,`goalTime` = ?,`order` = ? WHERE `id` = ?";
        }
    }

    /**
     * Indices must follow the order of placeholders in c(). The final index is the WHERE key,
     * after all the SET columns.
     */
    @Override
    public final void e(F0.j_2 supportSQLiteStatement, Object obj) {
        String format;
        Object owner = this.store;
        switch (this.kind) {
            case 0:
                DBRecord dBRecord = (DBRecord) obj;
                // The id is read once and bound twice, so SET `id` and WHERE `id` always carry the
                // same value and an update never moves a row to a new key.
                int i = dBRecord.id;
                supportSQLiteStatement.c(1, i);
                supportSQLiteStatement.c(2, dBRecord.time);
                supportSQLiteStatement.c(3, dBRecord.skillId);
                String storedName = dBRecord.recordName;
                if (storedName == null) {
                    supportSQLiteStatement.g(4);
                } else {
                    supportSQLiteStatement.h(storedName, 4);
                }
                supportSQLiteStatement.h(RecordStore.unitToString((RecordStore) owner, dBRecord.unit), 5);
                DateTimeFormatter dateTimeFormatter = Converters.DATE_FORMATTER;
                supportSQLiteStatement.h(Converters.dateToString(dBRecord.date), 6);
                LocalTime localTime = dBRecord.startTime;
                String startText = localTime != null ? localTime.format(Converters.TIME_FORMATTER) : null;
                if (startText == null) {
                    supportSQLiteStatement.g(7);
                } else {
                    supportSQLiteStatement.h(startText, 7);
                }
                LocalTime endLocalTime = dBRecord.endTime;
                if (endLocalTime == null) {
                    format = null;
                } else {
                    format = endLocalTime.format(Converters.TIME_FORMATTER);
                }
                if (format == null) {
                    supportSQLiteStatement.g(8);
                } else {
                    supportSQLiteStatement.h(format, 8);
                }
                // Index 9 is the WHERE placeholder. Dropping this bind leaves the key unbound, and
                // no row with that id is changed.
                supportSQLiteStatement.c(9, i);
                return;
            default:
                DBSkill dBSkill = (DBSkill) obj;
                // Same rule as for records: the id is bound at 1 and again at 12.
                int skillRowId = dBSkill.id;
                supportSQLiteStatement.c(1, skillRowId);
                String skillName = dBSkill.name;
                if (skillName == null) {
                    supportSQLiteStatement.g(2);
                } else {
                    supportSQLiteStatement.h(skillName, 2);
                }
                supportSQLiteStatement.h(SkillDao.__SkillUnit_enumToString((SkillDao) owner, dBSkill.unit), 3);
                supportSQLiteStatement.c(4, dBSkill.totalTime);
                supportSQLiteStatement.c(5, dBSkill.initialTime);
                supportSQLiteStatement.c(6, dBSkill.lastWeekTime);
                DateTimeFormatter dateTimeFormatter2 = Converters.DATE_FORMATTER;
                supportSQLiteStatement.h(Converters.dateToString(dBSkill.creationDate), 7);
                supportSQLiteStatement.c(8, dBSkill.groupId);
                String goalTypeToString = Converters.goalTypeToString(dBSkill.goalType);
                if (goalTypeToString == null) {
                    supportSQLiteStatement.g(9);
                } else {
                    supportSQLiteStatement.h(goalTypeToString, 9);
                }
                supportSQLiteStatement.c(10, dBSkill.goalTime);
                supportSQLiteStatement.c(11, dBSkill.order);
                // Index 12 is the WHERE key, and it has to stay last when new skill columns are
                // added.
                supportSQLiteStatement.c(12, skillRowId);
                return;
        }
    }
}
