package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in: sqlite's SupportSQLiteOpenHelper.Callback under the name FragmentProvider's kind 2 reads it by. */
public abstract class OpenCallback extends SupportSQLiteOpenHelper.Callback {
    public OpenCallback(int version) {
        super(version);
    }
}
