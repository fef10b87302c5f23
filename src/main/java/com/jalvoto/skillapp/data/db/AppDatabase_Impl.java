/*
 * Implements AppDatabase on Room: it sets up the SQLite open helper through
 * AppDatabaseOpenDelegate and RoomOpenHelper, registers the five tables with the invalidation
 * tracker, and creates each DAO lazily on first request. Each DAO getter uses double-checked
 * locking on the database instance over a volatile field, so callers of one database instance
 * share one DAO of each kind. When the delegate reports the database open, onDatabaseOpened stores
 * it and starts the invalidation tracker. clearAllTables empties the same five tables in one
 * transaction.
 */
package com.jalvoto.skillapp.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import N0.AppDatabaseOpenDelegate;

import app.core2.DaoStatement;
import app.core2.EntityInsertAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.query.GroupDao;

import app.data.dao.RecordStore;

import app.data.skill.SkillDao;

import app.stats2.SharedHolder;

import androidx.room.RoomOpenHelper;

import w2.TimerDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block of its getter is seen fully
     * built by threads that read it on the unsynchronized fast path.
     */
    public volatile RecordStore _recordDao;
    public volatile GroupDao _groupDao;
    public volatile SharedHolder _statDao;
    public volatile SkillDao _skillDao;
    public volatile TimerDao _timerDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // No shadow or view tables are tracked; the five table names here match the tables
        // clearAllTables deletes from.
        return new InvalidationTracker(this, shadowTables, viewTables, "skills", "records", "stats", "groups", "timers");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        AppDatabaseOpenDelegate delegate = new AppDatabaseOpenDelegate(this);
        // RoomOpenHelper wraps the delegate as the SQLite open callback; the two hash strings are
        // passed to it unchanged.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, delegate, "67aca53fe7cbeafaa1a1863b1b748142", "1504b71d6edbf7bec13f7d826d46cc6b");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two trailing false arguments turn off the no-backup-directory and
        // allow-data-loss-on-recovery options; the configured factory then builds the actual
        // helper from this configuration.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelperCallback, false, false);
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationsMap) {
        // No auto-migrations are registered, and the next two methods likewise report no
        // auto-migration specs and no type converters for any of the five DAOs.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(SkillDao.class, Collections.emptyList());
        typeConvertersMap.put(RecordStore.class, Collections.emptyList());
        typeConvertersMap.put(SharedHolder.class, Collections.emptyList());
        typeConvertersMap.put(GroupDao.class, Collections.emptyList());
        typeConvertersMap.put(TimerDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    /**
     * The open delegate lives in another package, so it hands the opened database over here for
     * the protected state the invalidation tracker reads.
     */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        // All five DELETE statements share one transaction: if any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so the tables are
        // emptied together or not at all.
        try {
            db.execSQL("DELETE FROM `skills`");
            db.execSQL("DELETE FROM `records`");
            db.execSQL("DELETE FROM `groups`");
            db.execSQL("DELETE FROM `stats`");
            db.execSQL("DELETE FROM `timers`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final RecordStore getRecordDao() {
        // Lock-free fast path once the DAO exists; the second null check inside the lock stops two
        // racing threads from each creating one.
        if (this._recordDao != null) {
            return this._recordDao;
        }
        synchronized (this) {
            if (this._recordDao == null) {
                this._recordDao = new RecordStore(this);
            }
            return this._recordDao;
        }
    }

    @Override
    public final SkillDao getSkillDao() {
        if (this._skillDao != null) {
            return this._skillDao;
        }
        synchronized (this) {
            if (this._skillDao == null) {
                this._skillDao = new SkillDao(this);
            }
            return this._skillDao;
        }
    }

    @Override
    public final GroupDao getGroupDao() {
        if (this._groupDao != null) {
            return this._groupDao;
        }
        synchronized (this) {
            if (this._groupDao == null) {
                this._groupDao = new GroupDao(this);
            }
            return this._groupDao;
        }
    }

    @Override
    public final SharedHolder getStatDao() {
        if (this._statDao != null) {
            return this._statDao;
        }
        synchronized (this) {
            if (this._statDao == null) {
                this._statDao = new SharedHolder(this);
            }
            return this._statDao;
        }
    }

    @Override
    public final TimerDao getTimerDao() {
        if (this._timerDao != null) {
            return this._timerDao;
        }
        synchronized (this) {
            if (this._timerDao == null) {
                // TimerDao is assembled field by field rather than through a constructor; its
                // database, insert adapter and delete statement are all set before the DAO is
                // published to the field.
                TimerDao dao = new TimerDao();
                dao.db = this;
                dao.insertionAdapter = new EntityInsertAdapter(this, 9);
                dao.deleteTimerStatement = new DaoStatement(this, 7);
                this._timerDao = dao;
            }
            return this._timerDao;
        }
    }
}
