package app.data.dao;

import converters.Converters;
import app.data.skill.SkillDao;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Binds one entity into a positional INSERT, for either the records or the skills table. kind is
 * fixed at construction, so one instance always serves one table.
 */
public final class RecordSkillInsertAdapter extends x0.j_2 {
    // 0 binds records, any other value binds skills.
    public final int kind;
    public final Object store;

    /**
     * obj must be a RecordStore when i is 0 and a SkillDao otherwise, because e casts store that
     * way when binding the unit.
     */
    public RecordSkillInsertAdapter(Object obj, AppDatabase_Impl roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.store = obj;
    }

    @Override
    public final String c() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. For example,
                // id 0 gets a fresh id, while id 7 is inserted as 7, and under OR ABORT an
                // existing 7 aborts the statement.
                return "INSERT OR ABORT INTO `records` (`id`,`time`,`skillId`,`recordName`,`unit`,`date`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `skills` (`id`,`name`,`unit`,`totalTime`,`initialTime`,`lastWeekTime`,`creationDate`,`groupId`,`goalType`,`goalTime`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void e(F0.j_2 supportSQLiteStatement, Object obj) {
        String format;
        Object owner = this.store;
        switch (this.kind) {
            case 0:
                DBRecord dBRecord = (DBRecord) obj;
                supportSQLiteStatement.c(1, dBRecord.id);
                supportSQLiteStatement.c(2, dBRecord.time);
                supportSQLiteStatement.c(3, dBRecord.skillId);
                String storedName = dBRecord.recordName;
                if (storedName == null) {
                    supportSQLiteStatement.g(4);
                } else {
                    supportSQLiteStatement.h(storedName, 4);
                }
                // unit and date are bound without a null check. A null unit makes the enum switch
                // in unitToString throw NullPointerException, and an unlisted unit throws
                // IllegalArgumentException.
                supportSQLiteStatement.h(RecordStore.unitToString((RecordStore) owner, dBRecord.unit), 5);
                DateTimeFormatter dateTimeFormatter = Converters.DATE_FORMATTER;
                supportSQLiteStatement.h(Converters.dateToString(dBRecord.date), 6);
                LocalTime localTime = dBRecord.startTime;
                // Start and end times are optional: null binds SQL NULL, and any other value binds
                // text from TIME_FORMATTER.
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
                    return;
                } else {
                    supportSQLiteStatement.h(format, 8);
                    return;
                }
            default:
                DBSkill dBSkill = (DBSkill) obj;
                supportSQLiteStatement.c(1, dBSkill.id);
                String skillName = dBSkill.name;
                if (skillName == null) {
                    supportSQLiteStatement.g(2);
                } else {
                    supportSQLiteStatement.h(skillName, 2);
                }
                // Goes through SkillDao rather than RecordStore, so the cast holds only when kind
                // is not 0.
                supportSQLiteStatement.h(SkillDao.__SkillUnit_enumToString((SkillDao) owner, dBSkill.unit), 3);
                supportSQLiteStatement.c(4, dBSkill.totalTime);
                supportSQLiteStatement.c(5, dBSkill.initialTime);
                supportSQLiteStatement.c(6, dBSkill.lastWeekTime);
                DateTimeFormatter dateTimeFormatter2 = Converters.DATE_FORMATTER;
                supportSQLiteStatement.h(Converters.dateToString(dBSkill.creationDate), 7);
                supportSQLiteStatement.c(8, dBSkill.groupId);
                // The goal type converter can yield null, which is stored as SQL NULL in column 9.
                String goalTypeToString = Converters.goalTypeToString(dBSkill.goalType);
                if (goalTypeToString == null) {
                    supportSQLiteStatement.g(9);
                } else {
                    supportSQLiteStatement.h(goalTypeToString, 9);
                }
                supportSQLiteStatement.c(10, dBSkill.goalTime);
                supportSQLiteStatement.c(11, dBSkill.order);
                return;
        }
    }
}
