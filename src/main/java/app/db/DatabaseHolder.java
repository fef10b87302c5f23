/*
 * Wraps one RoomDatabase in a final field so it can be passed as a single object.
 */
package app.db;

import androidx.room.RoomDatabase;

/**
 * The database a backup is restored into.
 */
public final class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }
}
