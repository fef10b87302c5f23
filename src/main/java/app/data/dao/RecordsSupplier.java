/*
 * Factory picked by index: 0 builds the Pager-backed history flow, and any other index builds a
 * new RecordsLiveQuery. The Pager keeps an index-1 supplier as its source factory, so each
 * invalidated source is replaced by a fresh one with a newly acquired query.
 */
package app.data.dao;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.room.RoomSQLiteQuery;

import app.data.flow.FlowMapper;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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
                RecordsSupplier recordsSupplier = new RecordsSupplier(database, 1);
                PagingConfig config = RecordMappers.DEFAULT_CONFIG;
                Intrinsics.checkNotNullParameter(config, "config");
                return new FlowMapper(new Pager(config, null, recordsSupplier).getFlow(), 16);
            default:
                RecordStore recordStore = database.database;
                // LEFT JOIN keeps records with no matching skill, their recordName null; id breaks
                // ties between records on the same date.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `records`.`id`, `records`.`time`, `records`.`skillId`, `records`.`unit`, `records`.`date`, `records`.`startTime`, `records`.`endTime`, skills.name as recordName FROM records\n        LEFT JOIN skills ON skills.id = records.skillId \n        ORDER BY records.date DESC, records.id DESC", 0);
                // Changes to either table invalidate the source.
                return new RecordsLiveQuery(recordStore, query, (AppDatabase_Impl) recordStore.database, "records", "skills");
        }
    }
}
