/*
 * Room's open delegate for schema version 1. RoomOpenHelper calls createAllTables on a fresh
 * database, dropAllTables when it falls back to recreating, onPreMigrate before migrations run and
 * onOpen once the database is open. The master table written last stores the identity hash that
 * RoomOpenHelper compares on each open.
 */
package N0;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

/**
 * Creates and drops the schema for AppDatabase_Impl. The columns follow the adapters' and queries'
 * SQL: ids of 0 are inserted as NULL, so skills, records and groups get fresh ids; stats keep one
 * row per date and skill, which INSERT OR REPLACE relies on; timers keep one row per skill.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // The schema version RoomOpenHelper checks against the file. Any change to the tables
        // below needs a new version here and a new identity hash.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // `order` is backquoted because ORDER is an SQL keyword. AUTOINCREMENT keeps SQLite from
        // reusing the id of a deleted skill.
        db.execSQL("CREATE TABLE IF NOT EXISTS `skills` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `unit` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, `initialTime` INTEGER NOT NULL, `lastWeekTime` INTEGER NOT NULL, `creationDate` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `goalType` TEXT NOT NULL, `goalTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `skillId` INTEGER NOT NULL, `recordName` TEXT NOT NULL, `unit` TEXT NOT NULL, `date` TEXT NOT NULL, `startTime` TEXT, `endTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `goalType` TEXT NOT NULL, `goalTime` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        // The key is the pair of date and skillId, so a second row for the same day and skill
        // collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`date` TEXT NOT NULL, `skillId` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`date`, `skillId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`skillId` INTEGER NOT NULL, `startTime` TEXT NOT NULL, PRIMARY KEY(`skillId`))");
        // Creates room_master_table, which holds the identity hash inserted by the next statement.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Must match the identity hash AppDatabase_Impl hands to RoomOpenHelper.
        db.execSQL(RoomMasterTable.createInsertQuery("67aca53fe7cbeafaa1a1863b1b748142"));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // None of these tables declares a foreign key, so the drop order does not matter. IF
        // EXISTS lets a partly created schema be dropped without errors.
        db.execSQL("DROP TABLE IF EXISTS `skills`");
        db.execSQL("DROP TABLE IF EXISTS `records`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `stats`");
        db.execSQL("DROP TABLE IF EXISTS `timers`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Hands the open database to AppDatabase_Impl so the database class can finish its own
        // setup on each open.
        this.database.onDatabaseOpened(db);
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper removes its full-text-search sync triggers before migrations alter tables,
        // so stale triggers don't fire during the change.
        DBUtil.dropFtsSyncTriggers(db);
    }
}
