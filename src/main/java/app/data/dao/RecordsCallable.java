/*
 * Runs a Room query against the records table and turns the cursor rows into DBRecord values,
 * choosing behaviour by kind. Kind 1 returns every row in a list, reading columns by fixed
 * position. Kind 0 and every other kind return only the first row, or null when there is none,
 * looking columns up by name. Room may call the callable repeatedly, so kinds 0 and 2 keep the
 * query acquired across calls and release it only in finalize, while kind 1 releases it in call
 * itself.
 */
package app.data.dao;

import android.database.Cursor;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;

import converters.Converters;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class RecordsCallable implements Callable {
    /**
     * Selects the read mode; see call and finalize.
     */
    public final int kind;
    public final RecordStore database;
    public final RoomSQLiteQuery query;

    public RecordsCallable(RecordStore recordStore, RoomSQLiteQuery pooledQuery, int i) {
        this.kind = i;
        this.database = recordStore;
        this.query = pooledQuery;
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 2 hold the pooled query for the life of this object, so it returns to the
        // pool only when the object is collected; other kinds defer to Object.finalize.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // false: the cursor is read directly rather than first copied into memory.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.database, this.query, false);
                try {
                    // Looking up indices by name keeps this branch independent of the SELECT's
                    // column order.
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
                    int skillIdIndex = CursorUtil.getColumnIndex(cursor, "skillId");
                    int recordNameIndex = CursorUtil.getColumnIndex(cursor, "recordName");
                    int unitIndex = CursorUtil.getColumnIndex(cursor, "unit");
                    int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndex(cursor, "endTime");
                    DBRecord record = null;
                    // Only the first row is read; an empty result leaves record null, which is
                    // what the caller receives.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        long time = cursor.getLong(timeIndex);
                        int skillId = cursor.getInt(skillIdIndex);
                        // recordName, date, startTime and endTime may be NULL in the row and
                        // become null fields; unit is read as a string without a null check and
                        // converted by RecordStore.unitFromString.
                        String recordName = cursor.isNull(recordNameIndex) ? null : cursor.getString(recordNameIndex);
                        record = new DBRecord(id, time, skillId, recordName, RecordStore.unitFromString(this.database, cursor.getString(unitIndex)), Converters.toLocalDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)), Converters.toLocalTime(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex)), Converters.toLocalTime(cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex)));
                    }
                    return record;
                } finally {
                    // The cursor is closed even when a read or conversion throws.
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.database, this.query, false);
                try {
                    // Capacity is sized to the row count so the list does not grow while filling.
                    ArrayList recordList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Positions 0 to 7 assume the query selects id, time, skillId, recordName,
                        // unit, date, startTime, endTime in that order.
                        int id = cursor.getInt(0);
                        long time = cursor.getLong(1);
                        int skillId = cursor.getInt(2);
                        String recordName = cursor.isNull(3) ? null : cursor.getString(3);
                        DBRecord record = new DBRecord(id, time, skillId, recordName, RecordStore.unitFromString(this.database, cursor.getString(4)), Converters.toLocalDate(cursor.isNull(5) ? null : cursor.getString(5)), Converters.toLocalTime(cursor.isNull(6) ? null : cursor.getString(6)), Converters.toLocalTime(cursor.isNull(7) ? null : cursor.getString(7)));
                        recordList.add(record);
                    }
                    return recordList;
                } finally {
                    cursor.close();
                    // The query goes back to the pool here, after the cursor is closed.
                    this.query.release();
                }
            }
            default: {
                // Same single-row read as kind 0.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.database, this.query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndex(cursor, "id");
                    int timeIndex = CursorUtil.getColumnIndex(cursor, "time");
                    int skillIdIndex = CursorUtil.getColumnIndex(cursor, "skillId");
                    int recordNameIndex = CursorUtil.getColumnIndex(cursor, "recordName");
                    int unitIndex = CursorUtil.getColumnIndex(cursor, "unit");
                    int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
                    int startTimeIndex = CursorUtil.getColumnIndex(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndex(cursor, "endTime");
                    DBRecord record = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        long time = cursor.getLong(timeIndex);
                        int skillId = cursor.getInt(skillIdIndex);
                        String recordName = cursor.isNull(recordNameIndex) ? null : cursor.getString(recordNameIndex);
                        record = new DBRecord(id, time, skillId, recordName, RecordStore.unitFromString(this.database, cursor.getString(unitIndex)), Converters.toLocalDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)), Converters.toLocalTime(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex)), Converters.toLocalTime(cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex)));
                    }
                    return record;
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
