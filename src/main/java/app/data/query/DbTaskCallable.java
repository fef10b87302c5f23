/*
 * Runs one database write as a Callable, with kind choosing the branch and payload supplying the
 * objects it uses. Kind 0 uses a GroupDao, 1 a RecordStore, 2 a skill DAO's inserter, and any
 * other kind a SharedHolder. Every branch takes the same steps in order: acquire the statement,
 * begin a transaction, execute it, mark the transaction successful, end it, then release the
 * statement. Each branch returns Kotlin's Unit.
 */
package app.data.query;

import app.core2.DaoStatement;
import app.data.dao.RecordStore;
import app.data.skill.SkillSqlStatement;
import app.stats2.SharedHolder;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import database.Database;
import database.SharedStatement;

import kotlin.Unit;

import sqlite.Statement;

public final class DbTaskCallable implements Callable {

    /**
     * Selects the branch in call(): 0, 1 and 2 have their own methods, and every other value,
     * negatives included, falls through to call3.
     */
    public final int kind;

    /**
     * Each branch casts this to its own expected type, so a kind paired with the wrong payload
     * fails with ClassCastException only when call() runs.
     */
    public final Object payload;

    public DbTaskCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: return this.call0();
            case 1: return this.call1();
            case 2: return this.call2();
            default: return this.call3();
        }
    }

    private Object call0() {
        GroupDao groupDao = (GroupDao) this.payload;
        Database __db = groupDao.database;
        SharedStatement delete = groupDao.allGroupsDeleter;
        Statement deleteStmt = delete.acquire();
        try {
            // The statement is acquired before the transaction begins, so the outer finally
            // releases it even if beginTransaction throws.
            __db.beginTransaction();
            try {
                deleteStmt.executeUpdateDelete();
                // Without this mark, endTransaction rolls the write back; an exception from
                // executeUpdateDelete skips it, so a failed write leaves the data unchanged.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            delete.release(deleteStmt);
        }
    }

    private Object call1() {
        RecordStore store = (RecordStore) this.payload;
        AppDatabase_Impl __db = (AppDatabase_Impl) store.database;
        DaoStatement lock = (DaoStatement) store.deleteAllStatement;
        Statement this_stmt = lock.acquire();
        try {
            __db.beginTransaction();
            try {
                this_stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            lock.release(this_stmt);
        }
    }

    private Object call2() {
        app.data.skill.SkillDao skillDao = (app.data.skill.SkillDao) this.payload;
        Database __db = skillDao.database;
        SharedStatement insert = skillDao.skillInserter;
        Statement insertStmt = insert.acquire();
        try {
            __db.beginTransaction();
            try {
                insertStmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            insert.release(insertStmt);
        }
    }

    private Object call3() {
        SharedHolder holder = (SharedHolder) this.payload;
        AppDatabase_Impl __db = (AppDatabase_Impl) holder.appDatabase;
        SkillSqlStatement delete = (SkillSqlStatement) holder.deleteAllStatement;
        Statement deleteStmt = delete.acquire();
        try {
            __db.beginTransaction();
            try {
                deleteStmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            delete.release(deleteStmt);
        }
    }
}
