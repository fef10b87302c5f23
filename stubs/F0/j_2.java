package F0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in: a SupportSQLiteStatement under the short member names the app's adapters bind with:
 * c is bindLong, g bindNull and h bindString (value first, then index). Each hands on to the
 * real statement.
 */
public final class j_2 {
    private final SupportSQLiteStatement statement;

    public j_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void c(int index, long value) {
        statement.bindLong(index, value);
    }

    public void g(int index) {
        statement.bindNull(index);
    }

    public void h(String value, int index) {
        statement.bindString(index, value);
    }
}
