package app.data.dao;

import app.data.flow.FlowMapper;
import app.data.query.Queries;
import app.data.query.QueryFlows;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import java.util.TreeMap;

import kotlin.SynchronizedLazyImpl;

import sqlquery.PooledQuery;

public final class RecordsDao {
    public final RecordStore database;
    public final SynchronizedLazyImpl invalidationFlow;

    public RecordsDao(RecordStore recordStore) {
        this.database = recordStore;
        RecordsSupplier recordsSupplier = new RecordsSupplier(this, 0);
        // The paged flow is built on first access, only once, under a lock.
        this.invalidationFlow = new SynchronizedLazyImpl(recordsSupplier);
    }

    public final FlowMapper findById(int i) {
        RecordStore recordStore = this.database;
        TreeMap treeMap = PooledQuery.pool;
        PooledQuery query = Queries.acquire("SELECT * FROM records WHERE id = ?", 1);
        // Binds the only placeholder to the id. The pooled query is shared, so binding must happen
        // before the callable runs.
        query.bindLong(1, i);
        // The query runs again whenever the records table changes. The callable returns null when
        // no row has this id.
        return new FlowMapper(QueryFlows.createFlow((AppDatabase_Impl) recordStore.database, false, new String[]{"records"}, new RecordsCallable(recordStore, query, 0)), 3);
    }
}
