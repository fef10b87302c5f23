/*
 * Reads records: findById yields a Room-backed flow for one record, and observeHistory the paged
 * history. The history flow is built lazily on first use, and the same instance is returned on
 * every later call.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.data.flow.FlowMapper;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import domain.HistoryCriteria;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.Flow;

public final class RecordsDao {
    public final RecordStore database;
    public final Lazy invalidationFlow;

    public RecordsDao(RecordStore recordStore) {
        this.database = recordStore;
        RecordsSupplier recordsSupplier = new RecordsSupplier(this, 0);
        this.invalidationFlow = LazyKt.lazy(recordsSupplier);
    }

    public final FlowMapper findById(int recordId) {
        RecordStore recordStore = this.database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM records WHERE id = ?", 1);
        query.bindLong(1, recordId);
        // Room re-runs the kind-0 callable whenever the records table changes, so the flow emits
        // the row again after each write.
        return new FlowMapper(CoroutinesRoom.createFlow((AppDatabase_Impl) recordStore.database, false, new String[]{"records"}, new RecordsCallable(recordStore, query, 0)), 3);
    }

    /** The history's pages of records, newest first. */
    public final Flow observeHistory(HistoryCriteria criteria) {
        return (Flow) this.invalidationFlow.getValue();
    }
}
