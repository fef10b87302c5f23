package database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in: sqlite-framework's FrameworkSQLiteOpenHelper with the fields FragmentProvider's kind 2 reads; no job reaches it. */
public final class DatabaseConfig {
    public Context context;
    public String name;
    public SupportSQLiteOpenHelper.Callback callback;
    public boolean useNoBackupDirectory;
    public boolean allowDataLoss;
    public boolean writeAheadLoggingEnabled;
}
