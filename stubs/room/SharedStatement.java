package room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in: Room's SharedSQLiteStatement, whose lazy statement FragmentProvider's default branch makes; no job reaches it. */
public abstract class SharedStatement {
    public SupportSQLiteStatement createStatement() {
        throw new UnsupportedOperationException();
    }
}
