package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in: sqlite-framework's FrameworkSQLiteOpenHelper.OpenHelper as FragmentProvider's kind 2 makes it; no job reaches it. */
public final class FrameworkOpenHelper extends SQLiteOpenHelper {
    public FrameworkOpenHelper(Context context, String name, DatabaseHolder holder, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLoss) {
        super(context, name, null, callback.version);
    }

    /**
     * sqlite-framework's helper hands onCreate and onUpgrade on to the Callback; here both throw.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new UnsupportedOperationException();
    }
}
