package database;

/** Stand-in: sqlite-framework's FrameworkSQLiteOpenHelper.DBRefHolder as FragmentProvider's kind 2 makes it; no job reaches it. */
public final class DatabaseHolder {
}
