package app.data.dao;

import statements.DatabaseLock;
import statements.EntityDeleter;
import unit.SkillUnit;

import Y3.p_2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import app.dispatch.M_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import app.paging.Y0_2;
import app.paging.q;

// The fields hold different objects depending on which constructor was used.
public final class RecordStore {
    /**
     * Every use casts these to the type its constructor stored. Calling a method on a store built
     * another way throws ClassCastException.
     */
    public final Object database;
    public final Object insertAdapter;
    public Object helper;
    public final Object lock;

    /**
     * Valid only for a store built from an ExecutorService.
     */
    public void execute2(Runnable runnable) {
        ((W0.j_2) this.database).execute(runnable);
    }

    /**
     * Valid only for a store built from an M_2, the only constructor that stores a ReentrantLock.
     * A null request keeps the previous helper, and the callback runs while the lock is held.
     */
    public void updateWith(Y0_2 request, p_2 callback) {
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            if (request != null) {
                this.helper = request;
            }
            callback.h((q) this.database, (q) this.insertAdapter);
        } finally {
            lock.unlock();
        }
    }

    public RecordStore(ExecutorService executorService) {
        this.helper = new Handler(Looper.getMainLooper());
        this.lock = new N.m_2(this);
        W0.j_2 executor = new W0.j_2(executorService);
        this.database = executor;
        this.insertAdapter = k4.x_2.j((Executor) executor);
    }

    /**
     * Both adapters get kind 0 and this store, so they bind DBRecord and convert units through
     * unitToString.
     */
    public RecordStore(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new RecordSkillInsertAdapter(this, appDatabase_Impl, 0);
        this.helper = new EntityDeleter(appDatabase_Impl, 3);
        new RecordSkillUpdateAdapter(this, appDatabase_Impl, 0);
        this.lock = new DatabaseLock(appDatabase_Impl, 27);
    }

    /**
     * helper stays null here until updateWith receives a non-null request.
     */
    public RecordStore(M_2 callbackDispatcher) {
        Z3.j_2.e(callbackDispatcher, "this$0");
        this.database = new q(callbackDispatcher);
        this.insertAdapter = new q(callbackDispatcher);
        this.lock = new ReentrantLock();
    }

    public RecordStore() {
        this.database = new t.f_2(0);
        this.insertAdapter = new SparseArray<>();
        this.helper = new t.h();
        this.lock = new t.f_2(0);
    }

    /**
     * store is not read. These names are stored as text, so renaming a constant or its string
     * breaks the round trip with unitFromString for rows already written.
     */
    public static String unitToString(RecordStore store, SkillUnit unit) {
        switch (unit) {
            case Millis: return "Millis";
            case Meters: return "Meters";
            case Times: return "Times";
            case Pages: return "Pages";
            case Steps: return "Steps";
            case Reps: return "Reps";
            case Kilograms: return "Kilograms";
            case Calories: return "Calories";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + unit);
        }
    }

    /**
     * Matching is exact and case-sensitive: "millis" throws IllegalArgumentException, and null
     * throws NullPointerException from the String switch.
     */
    public static SkillUnit unitFromString(RecordStore store, String value) {
        switch (value) {
            case "Millis": return SkillUnit.Millis;
            case "Meters": return SkillUnit.Meters;
            case "Times": return SkillUnit.Times;
            case "Pages": return SkillUnit.Pages;
            case "Steps": return SkillUnit.Steps;
            case "Reps": return SkillUnit.Reps;
            case "Kilograms": return SkillUnit.Kilograms;
            case "Calories": return SkillUnit.Calories;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
