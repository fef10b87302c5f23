/*
 * Runs one prepared Room query on the skill DAO's database and turns the cursor rows into DBSkill
 * objects, either a list or only the first row. The kind given to the constructor picks a branch
 * both in call() and in finalize(), so the two switches must stay in step. Each branch closes its
 * cursor in finally; units go through SkillDao's string-to-enum mapping, and dates and goal types
 * through Converters.
 */
package app.data.skill;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.skill.DBSkill;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import app.model.Frequency;
import converters.Converters;
import units.SkillUnit;
import androidx.room.util.CursorUtil;

public final class SkillQueryTask implements Callable {
    /**
     * Any value other than 0, 1 or 2 runs the single-row branch that releases its query, and falls
     * through to super.finalize().
     */
    public final int kind;
    public final SkillDao dao;
    /**
     * Released in call() for kinds 1 and 3, and in finalize() for kinds 0 and 2, so the query
     * cannot be bound again once the task has run or been collected.
     */
    public final RoomSQLiteQuery sqlQuery;

    public SkillQueryTask(SkillDao skillDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = skillDao;
        this.sqlQuery = roomSQLiteQuery;
    }

    // Kinds 0 and 1 read a list by column position, kinds 2 and 3 read one skill by column name.
    // Kinds 1 and 3 release the query when done; kinds 0 and 2 release it in finalize().
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                SkillDao skillDao = this.dao;
                Cursor query = DBUtil.query(skillDao.__db, this.sqlQuery, false);
                ArrayList<DBSkill> list;
                try {
                    // The row count sizes the list up front; an empty result gives an empty list,
                    // never null.
                    list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Columns are read by position 0 to 10 as id, name, unit, totalTime,
                        // initialTime, lastWeekTime, creationDate, groupId, goalType, goalTime,
                        // order, so the query's SELECT must return them in exactly that order or
                        // values land in the wrong fields.
                        int id = query.getInt(0);
                        String name = query.isNull(1) ? null : query.getString(1);
                        // The unit is read with no null check, so a NULL or unrecognised unit
                        // throws and ends the whole list; the finally still closes the cursor.
                        SkillUnit unit = SkillDao.__SkillUnit_stringToEnum(skillDao, query.getString(2));
                        long totalTime = query.getLong(3);
                        long initialTime = query.getLong(4);
                        long lastWeekTime = query.getLong(5);
                        LocalDate creationDate = Converters.toLocalDate(query.isNull(6) ? null : query.getString(6));
                        int groupId = query.getInt(7);
                        // goalType stays null for a NULL column, and that null is what
                        // Converters.toFrequency receives.
                        String goalType = null;
                        if (!query.isNull(8)) {
                            goalType = query.getString(8);
                        }
                        Frequency frequency = Converters.toFrequency(goalType);
                        long goalTime = query.getLong(9);
                        int order = query.getInt(10);
                        list.add(new DBSkill(id, name, unit, totalTime, initialTime, lastWeekTime, creationDate, groupId, frequency, goalTime, order));
                    }
                } finally {
                    // Only the cursor is closed here; for kind 0 the query itself is released in
                    // finalize().
                    query.close();
                }
                return list;
            }
            // Same column mapping as kind 0; the only difference is that the query is released as
            // soon as the cursor closes.
            case 1: {
                SkillDao skillDao = this.dao;
                AppDatabase_Impl database = skillDao.__db;
                RoomSQLiteQuery roomQuery = this.sqlQuery;
                Cursor query = DBUtil.query(database, roomQuery, false);
                ArrayList<DBSkill> list;
                try {
                    list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        int id = query.getInt(0);
                        String name = query.isNull(1) ? null : query.getString(1);
                        SkillUnit unit = SkillDao.__SkillUnit_stringToEnum(skillDao, query.getString(2));
                        long totalTime = query.getLong(3);
                        long initialTime = query.getLong(4);
                        long lastWeekTime = query.getLong(5);
                        LocalDate creationDate = Converters.toLocalDate(query.isNull(6) ? null : query.getString(6));
                        int groupId = query.getInt(7);
                        String goalType = null;
                        if (!query.isNull(8)) {
                            goalType = query.getString(8);
                        }
                        Frequency frequency = Converters.toFrequency(goalType);
                        long goalTime = query.getLong(9);
                        int order = query.getInt(10);
                        list.add(new DBSkill(id, name, unit, totalTime, initialTime, lastWeekTime, creationDate, groupId, frequency, goalTime, order));
                    }
                } finally {
                    query.close();
                    // Release comes after close and sits in finally, so it also runs when mapping
                    // a row throws; with two matching rows this branch returns a list of two and
                    // leaves the query released.
                    roomQuery.release();
                }
                return list;
            }
            case 2: {
                String skillName;
                DBSkill dBSkill;
                SkillDao skillDao = this.dao;
                // Starts as null outside the try, so a NULL goalType column reaches
                // Converters.toFrequency as null.
                String goalType = null;
                Cursor query = DBUtil.query(skillDao.__db, this.sqlQuery, false);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter, but
                    // any missing column throws IllegalArgumentException before a row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "unit");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "totalTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "initialTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastWeekTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creationDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "goalType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "goalTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    // Only the first row is mapped and any further rows are ignored; with no rows
                    // the task returns null.
                    if (query.moveToFirst()) {
                        int skillRowId = query.getInt(columnIndexOrThrow);
                        if (query.isNull(columnIndexOrThrow2)) {
                            skillName = null;
                        } else {
                            skillName = query.getString(columnIndexOrThrow2);
                        }
                        SkillUnit storedUnit = SkillDao.__SkillUnit_stringToEnum(skillDao, query.getString(columnIndexOrThrow3));
                        long skillTotalTime = query.getLong(columnIndexOrThrow4);
                        long skillInitialTime = query.getLong(columnIndexOrThrow5);
                        long skillLastWeekTime = query.getLong(columnIndexOrThrow6);
                        LocalDate localDate = Converters.toLocalDate(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        int skillGroupId = query.getInt(columnIndexOrThrow8);
                        if (!query.isNull(columnIndexOrThrow9)) {
                            goalType = query.getString(columnIndexOrThrow9);
                        }
                        Frequency goalFrequency = Converters.toFrequency(goalType);
                        // goalTime and order are read inline as the last two constructor
                        // arguments.
                        dBSkill = new DBSkill(skillRowId, skillName, storedUnit, skillTotalTime, skillInitialTime, skillLastWeekTime, localDate, skillGroupId, goalFrequency, query.getLong(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11));
                    } else {
                        dBSkill = null;
                    }
                } finally {
                    query.close();
                }
                return dBSkill;
            }
            // Handles kind 3 and any other value not listed: it maps a single row by column name
            // like kind 2, then releases the query in finally.
            default: {
                String skillName;
                DBSkill dBSkill;
                SkillDao skillDao = this.dao;
                AppDatabase_Impl database = skillDao.__db;
                RoomSQLiteQuery roomQuery = this.sqlQuery;
                String goalType = null;
                Cursor query = DBUtil.query(database, roomQuery, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "unit");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "totalTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "initialTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastWeekTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creationDate");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "goalType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "goalTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    if (query.moveToFirst()) {
                        int skillRowId = query.getInt(columnIndexOrThrow);
                        if (query.isNull(columnIndexOrThrow2)) {
                            skillName = null;
                        } else {
                            skillName = query.getString(columnIndexOrThrow2);
                        }
                        SkillUnit storedUnit = SkillDao.__SkillUnit_stringToEnum(skillDao, query.getString(columnIndexOrThrow3));
                        long skillTotalTime = query.getLong(columnIndexOrThrow4);
                        long skillInitialTime = query.getLong(columnIndexOrThrow5);
                        long skillLastWeekTime = query.getLong(columnIndexOrThrow6);
                        LocalDate localDate = Converters.toLocalDate(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        int skillGroupId = query.getInt(columnIndexOrThrow8);
                        if (!query.isNull(columnIndexOrThrow9)) {
                            goalType = query.getString(columnIndexOrThrow9);
                        }
                        Frequency goalFrequency = Converters.toFrequency(goalType);
                        dBSkill = new DBSkill(skillRowId, skillName, storedUnit, skillTotalTime, skillInitialTime, skillLastWeekTime, localDate, skillGroupId, goalFrequency, query.getLong(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11));
                    } else {
                        dBSkill = null;
                    }
                } finally {
                    query.close();
                    // Runs after the cursor closes even when a conversion throws, so the query is
                    // never left held.
                    roomQuery.release();
                }
                return dBSkill;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.sqlQuery.release();
                return;
            case 2:
                this.sqlQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
