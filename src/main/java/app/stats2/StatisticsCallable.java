/*
 * Runs one prepared Room query against the app database held by a SharedHolder and turns its rows
 * into a result chosen by kind. Kind 0 and every other kind except 1 build a list of DBStatistic
 * rows; kind 1 reads a single nullable Long. Each branch closes its cursor in a finally block, so
 * the cursor is freed even when reading a row throws.
 */
package app.stats2;

import android.database.Cursor;

import converters.Converters;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.stats.DBStatistic;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

public final class StatisticsCallable implements Callable {
    public final int kind;
    public final SharedHolder database;
    public final RoomSQLiteQuery statement;

    public StatisticsCallable(SharedHolder sharedHolder, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.database = sharedHolder;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if appDatabase is not an AppDatabase_Impl.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.database.appDatabase, this.statement, false);
                try {
                    // The list is presized to getCount(). Each row maps column 0 through
                    // Converters.toLocalDate, with SQL NULL passed as null, then column 1 as an
                    // int and column 2 as a long. A row of (NULL, 3, 120) becomes
                    // DBStatistic(toLocalDate(null), 3, 120).
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LocalDate date = Converters.toLocalDate(cursor.isNull(0) ? null : cursor.getString(0));
                        arrayList.add(new DBStatistic(date, cursor.getInt(1), cursor.getLong(2)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            case 1:
                Cursor valueCursor = DBUtil.query((AppDatabase_Impl) this.database.appDatabase, this.statement, false);
                try {
                    // An empty result and a NULL first column both give null; a first row holding
                    // 42 gives Long 42. Rows after the first are ignored.
                    if (valueCursor.moveToFirst() && !valueCursor.isNull(0)) {
                        return Long.valueOf(valueCursor.getLong(0));
                    }
                    return null;
                } finally {
                    valueCursor.close();
                }
            default:
                AppDatabase_Impl db = (AppDatabase_Impl) this.database.appDatabase;
                RoomSQLiteQuery query = this.statement;
                Cursor listCursor = DBUtil.query(db, query, false);
                try {
                    ArrayList arrayList2 = new ArrayList(listCursor.getCount());
                    // Maps rows exactly as kind 0 does.
                    while (listCursor.moveToNext()) {
                        LocalDate date = Converters.toLocalDate(listCursor.isNull(0) ? null : listCursor.getString(0));
                        arrayList2.add(new DBStatistic(date, listCursor.getInt(1), listCursor.getLong(2)));
                    }
                    return arrayList2;
                } finally {
                    listCursor.close();
                    // Only the default kind calls release() here. Kinds 0 and 1 call it from
                    // finalize instead.
                    query.release();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 0 and 1 call release() on the statement and skip super.finalize. Other kinds only
        // call super.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                super.finalize();
                return;
        }
        this.statement.release();
    }
}
