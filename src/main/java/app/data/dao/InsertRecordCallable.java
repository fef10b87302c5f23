package app.data.dao;

import statements.EntityDeleter;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;

import java.util.concurrent.Callable;

import L3.x_2;

/**
 * Performs one record write between c and j. p is reached only when the write returns normally,
 * and j runs on every path.
 */
public final class InsertRecordCallable implements Callable {
    // 0 inserts the record, any other value deletes it.
    public final int kind;
    public final RecordStore store;
    public final DBRecord record;

    /**
     * recordStore must come from the AppDatabase_Impl constructor, since call casts database,
     * insertAdapter and helper to those types.
     */
    public InsertRecordCallable(RecordStore recordStore, DBRecord dBRecord, int i) {
        this.kind = i;
        this.store = recordStore;
        this.record = dBRecord;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RecordStore recordStore = this.store;
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) recordStore.database;
                appDatabase_Impl.c();
                try {
                    // The insert adapter's long result is boxed to satisfy Callable.
                    Long valueOf = Long.valueOf(((RecordSkillInsertAdapter) recordStore.insertAdapter).i(this.record));
                    appDatabase_Impl.p();
                    return valueOf;
                } finally {
                    appDatabase_Impl.j();
                }
            default:
                RecordStore recordStore2 = this.store;
                AppDatabase_Impl appDatabase_Impl2 = (AppDatabase_Impl) recordStore2.database;
                appDatabase_Impl2.c();
                try {
                    ((EntityDeleter) recordStore2.helper).delete(this.record);
                    appDatabase_Impl2.p();
                    // Delete returns x_2.a, not a count.
                    return x_2.a;
                } finally {
                    appDatabase_Impl2.j();
                }
        }
    }
}
