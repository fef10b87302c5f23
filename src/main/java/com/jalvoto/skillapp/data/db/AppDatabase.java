/*
 * Declares the Room database as an abstract class with five DAO accessors for records, skills,
 * groups, stats and timers; AppDatabase_Impl supplies the concrete accessors and the SQLite
 * wiring.
 */
package com.jalvoto.skillapp.data.db;

import m2.AppDatabaseCompanion;

import app.data.query.GroupDao;

import app.data.dao.RecordStore;

import app.data.skill.SkillDao;

import app.stats2.SharedHolder;

import w2.TimerDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();

    public abstract RecordStore getRecordDao();

    public abstract SkillDao getSkillDao();

    public abstract GroupDao getGroupDao();

    public abstract SharedHolder getStatDao();

    public abstract TimerDao getTimerDao();
}
