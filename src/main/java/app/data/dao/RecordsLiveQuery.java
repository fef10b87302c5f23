package app.data.dao;

import android.database.Cursor;

import androidx.activity.MethodReference;

import data.paging.PageQueryHelper;
import data.paging.TableInvalidationObserver;
import app.paging.InvalidationState;
import app.paging.KeyedState;
import app.paging.PageResult;
import app.stats.CallbackFunction;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;

import converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import sqlquery.PooledQuery;
import sqlquery.TableTracker;

/**
 * Loads pages of the records query and watches the given tables through tableObserver.
 */
public final class RecordsLiveQuery {
    public final RecordStore database;
    public final InvalidationState observer;
    public final AtomicInteger observerCount;
    public final PooledQuery query;
    public final AppDatabase_Impl appDatabase;
    public final TableInvalidationObserver tableObserver;

    public RecordsLiveQuery(RecordStore recordStore, PooledQuery pooledQuery, AppDatabase_Impl appDatabase, String... strArr) {
        this.database = recordStore;
        this.observer = new InvalidationState();
        this.query = pooledQuery;
        this.appDatabase = appDatabase;
        // Starts at -1 before any observer is counted.
        this.observerCount = new AtomicInteger(-1);
        this.tableObserver = new TableInvalidationObserver(strArr, new MethodReference(0, ((Object) this), RecordsLiveQuery.class, "invalidate", "invalidate()V", 0, 6));
    }

    public static final PageResult createLiveData(RecordsLiveQuery recordsLiveQuery, KeyedState keyedState, int i) {
        recordsLiveQuery.getClass();
        PageResult loadPage = PageQueryHelper.loadPage(keyedState, recordsLiveQuery.query, recordsLiveQuery.appDatabase, i, new CallbackFunction(1, recordsLiveQuery, RecordsLiveQuery.class, "convertRows", "convertRows(Landroid/database/Cursor;)Ljava/util/List;", 0, 7));
        TableTracker tracker = recordsLiveQuery.appDatabase.tracker;
        // The tracker is synced and refreshed after the page loads. If observer.invalid is set
        // afterwards, the loaded page is dropped and DEFAULT_FACTORY is returned instead.
        tracker.syncVersions();
        tracker.refreshTask.run();
        return recordsLiveQuery.observer.invalid ? PageQueryHelper.DEFAULT_FACTORY : loadPage;
    }

    /**
     * Columns are read by position in the query's SELECT order: id, time, skillId, unit, date,
     * startTime, endTime, recordName. Reordering the SELECT breaks this mapping.
     */
    public final ArrayList convertRows(Cursor cursor) {
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            long time = cursor.getLong(1);
            int skillId = cursor.getInt(2);
            // unit is read without a null check, unlike recordName, date and the two times.
            DBRecord record = new DBRecord(id, time, skillId, cursor.isNull(7) ? null : cursor.getString(7), RecordStore.unitFromString(this.database, cursor.getString(3)), Converters.toLocalDate(cursor.isNull(4) ? null : cursor.getString(4)), Converters.toLocalTime(cursor.isNull(5) ? null : cursor.getString(5)), Converters.toLocalTime(cursor.isNull(6) ? null : cursor.getString(6)));
            arrayList.add(record);
        }
        return arrayList;
    }
}
