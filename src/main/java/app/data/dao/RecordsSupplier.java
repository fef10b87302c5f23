package app.data.dao;

import app.data.query.Queries;
import app.paging.PagerFlow;
import app.paging.SuspendingSourceFactory;
import app.stats.MappedFlow;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import config.PageSettings;

import java.util.TreeMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import sqlquery.PooledQuery;

/**
 * Index 0 builds the paged records flow. Any other index builds the RecordsLiveQuery that the
 * flow's source factory asks for.
 */
public final class RecordsSupplier implements Function0 {
    public final int index;
    public final RecordsDao database;

    public RecordsSupplier(RecordsDao recordsDao, int i) {
        this.index = i;
        this.database = recordsDao;
    }

    @Override
    public final Object invoke() {
        RecordsDao database = this.database;
        switch (this.index) {
            case 0:
                // The factory gets a supplier rather than a query, so each invocation can build a
                // new RecordsLiveQuery.
                RecordsSupplier recordsSupplier = new RecordsSupplier(database, 1);
                PageSettings config = RecordMappers.DEFAULT_CONFIG;
                Intrinsics.checkNotNullParameter(config, "config");
                return new MappedFlow(new PagerFlow(new SuspendingSourceFactory(recordsSupplier, null), config).flow, 3);
            default:
                RecordStore recordStore = database.database;
                TreeMap treeMap = PooledQuery.pool;
                // Newest dates come first. id DESC orders records within the same date, so page
                // order is stable. The LEFT JOIN keeps records whose skill row is missing, with
                // recordName null.
                PooledQuery query = Queries.acquire("SELECT `records`.`id`, `records`.`time`, `records`.`skillId`, `records`.`unit`, `records`.`date`, `records`.`startTime`, `records`.`endTime`, skills.name as recordName FROM records\n        LEFT JOIN skills ON skills.id = records.skillId \n        ORDER BY records.date DESC, records.id DESC", 0);
                // Both tables are watched, because recordName comes from skills.
                return new RecordsLiveQuery(recordStore, query, (AppDatabase_Impl) recordStore.database, "records", "skills");
        }
    }
}
