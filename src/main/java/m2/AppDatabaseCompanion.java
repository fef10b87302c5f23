/*
 * Opens the app's Room database through Room.databaseBuilder, with NAME as the database file name.
 */
package m2;

import android.content.Context;

import androidx.room.Room;

import com.jalvoto.skillapp.data.db.AppDatabase;

/**
 * AppDatabase.Companion: builds the app's database file. Each call builds a new instance, so the
 * caller keeps the one it uses.
 */
public final class AppDatabaseCompanion {
    /**
     * Room's database file name. Changing it makes Room open a different file, and data already
     * stored stays in the old one.
     */
    public static final String NAME = "skills_database";

    public final AppDatabase build(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, NAME).build();
    }
}
