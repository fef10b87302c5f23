package app.data.dao;

import app.core2.EntityAdapter;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.records.DBRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Performs one record write in a transaction. It is marked successful only when the write returns
 * normally, and endTransaction runs on every path.
 */
public final class InsertRecordCallable implements Callable {
    // 0 inserts the record, any other value deletes it.
    public final int kind;
    public final RecordStore store;
    public final DBRecord record;

    /**
     * recordStore must come from the AppDatabase_Impl constructor, since call casts database,
     * insertAdapter and deletionAdapter to those types.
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
                appDatabase_Impl.beginTransaction();
                try {
                    // The insert adapter's long result is boxed to satisfy Callable.
                    Long valueOf = Long.valueOf(((RecordSkillInsertAdapter) recordStore.insertAdapter).insertAndReturnId(this.record));
                    appDatabase_Impl.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    appDatabase_Impl.endTransaction();
                }
            default:
                RecordStore recordStore2 = this.store;
                AppDatabase_Impl appDatabase_Impl2 = (AppDatabase_Impl) recordStore2.database;
                appDatabase_Impl2.beginTransaction();
                try {
                    ((EntityAdapter) recordStore2.deletionAdapter).handle(this.record);
                    appDatabase_Impl2.setTransactionSuccessful();
                    // Delete returns Unit, not a count.
                    return Unit.INSTANCE;
                } finally {
                    appDatabase_Impl2.endTransaction();
                }
        }
    }
}
