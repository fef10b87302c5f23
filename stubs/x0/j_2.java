package x0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in: Room's EntityInsertionAdapter under the short member names the app's adapters use:
 * c is createQuery, e binds an entity (through F0.j_2) and i is insertAndReturnId. Each hands on
 * to the real one.
 */
public abstract class j_2 extends EntityInsertionAdapter<Object> {
    public j_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(F0.j_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        e(new F0.j_2(statement), entity);
    }

    public final long i(Object entity) {
        return insertAndReturnId(entity);
    }
}
