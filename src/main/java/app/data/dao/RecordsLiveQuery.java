/*
 * Paging source over the records query, keyed by row position. initialLoad counts the query's rows
 * and stores the count in itemCount, while nonInitialLoad takes a count as an argument. A table
 * observer calls invalidate when the watched tables change, after which the paging library needs a
 * new source. Pages are read in DatabaseCacheCoroutine, and convertRows turns cursor rows into
 * DBRecord values.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import data.paging.PageQueryHelper;
import data.paging.TableInvalidationObserver;
import db.sync.DatabaseCacheCoroutine;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;

import converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

import androidx.room.InvalidationTracker;

public final class RecordsLiveQuery extends PagingSource<Integer, DBRecord> {
    public final RecordStore database;
    public final AtomicInteger itemCount;
    public final RoomSQLiteQuery query;
    public final AppDatabase_Impl appDatabase;
    public final TableInvalidationObserver tableObserver;

    public RecordsLiveQuery(RecordStore recordStore, RoomSQLiteQuery pooledQuery, AppDatabase_Impl appDatabase, String... strArr) {
        this.database = recordStore;
        this.query = pooledQuery;
        this.appDatabase = appDatabase;
        // -1 marks that no count has been taken yet.
        this.itemCount = new AtomicInteger(-1);
        // Invalidating marks this source finished; the Pager then builds a fresh one.
        this.tableObserver = new TableInvalidationObserver(strArr, () -> {
            invalidate();
            return Unit.INSTANCE;
        });
    }

    public static final LoadResult<Integer, DBRecord> nonInitialLoad(RecordsLiveQuery recordsLiveQuery, LoadParams loadParams, int itemCount) {
        recordsLiveQuery.getClass();
        // Page bounds are computed against the given count rather than a fresh COUNT.
        LoadResult<Integer, DBRecord> loadPage = PageQueryHelper.loadPage(loadParams, recordsLiveQuery.query, recordsLiveQuery.appDatabase, itemCount, cursor -> recordsLiveQuery.convertRows((Cursor) cursor));
        InvalidationTracker tracker = recordsLiveQuery.appDatabase.getInvalidationTracker();
        // The tracker is synced and refreshed after the page loads. If that invalidated this
        // source, the loaded page is dropped and INVALID is returned instead.
        tracker.refreshVersionsSync();
        return recordsLiveQuery.getInvalid() ? PageQueryHelper.INVALID : loadPage;
    }

    /**
     * The first load: counts the query's rows, keeps the count for the loads after it, then reads
     * the page. The caller runs it in one transaction with the count.
     */
    public static final LoadResult<Integer, DBRecord> initialLoad(RecordsLiveQuery recordsLiveQuery, LoadParams params) {
        // For a query SELECT ... FROM records, the count runs SELECT COUNT(*) FROM ( SELECT ...
        // FROM records ), taking the same number of arguments.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( " + recordsLiveQuery.query.getSql() + " )", recordsLiveQuery.query.getArgCount());
        // The wrapped SQL has the same placeholders, so the original bindings are copied over.
        countQuery.copyArgumentsFrom(recordsLiveQuery.query);
        Cursor cursor = DBUtil.query(recordsLiveQuery.appDatabase, countQuery, false, null);
        int count;
        try {
            // No result row is treated as zero items.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The count query is local, so it goes back to the pool once read.
            countQuery.release();
        }
        recordsLiveQuery.itemCount.set(count);
        return PageQueryHelper.loadPage(params, recordsLiveQuery.query, recordsLiveQuery.appDatabase, count, rows -> recordsLiveQuery.convertRows((Cursor) rows));
    }

    @Override
    public final Object load(LoadParams params, Continuation continuation) {
        // Pages are read on Room's query executor.
        return BuildersKt.withContext(ExecutorsKt.from(appDatabase.getQueryExecutor()),
                (scope, inner) -> new DatabaseCacheCoroutine(this, params).run(inner), continuation);
    }

    /** Reloads around the last position read, half an initial load before it. */
    @Override
    public final Integer getRefreshKey(PagingState state) {
        Integer anchor = state.getAnchorPosition();
        // With anchor 30 and an initial load size of 42, the key is 9; with anchor 10 it is max(0,
        // -11) = 0. No anchor gives null.
        return anchor == null ? null : Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
    }

    @Override
    public final boolean getJumpingSupported() {
        // Allows the paging library to drop loaded pages and jump to a far position using the
        // refresh key.
        return true;
    }

    public final ArrayList convertRows(Cursor cursor) {
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            long time = cursor.getLong(1);
            int skillId = cursor.getInt(2);
            // Column positions follow the SELECT built in RecordsSupplier: id, time, skillId,
            // unit, date, startTime, endTime, then recordName at 7.
            DBRecord record = new DBRecord(id, time, skillId, cursor.isNull(7) ? null : cursor.getString(7), RecordStore.unitFromString(this.database, cursor.getString(3)), Converters.toLocalDate(cursor.isNull(4) ? null : cursor.getString(4)), Converters.toLocalTime(cursor.isNull(5) ? null : cursor.getString(5)), Converters.toLocalTime(cursor.isNull(6) ? null : cursor.getString(6)));
            arrayList.add(record);
        }
        return arrayList;
    }
}
