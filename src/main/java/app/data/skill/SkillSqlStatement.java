/*
 * A SharedSQLiteStatement whose SQL is fixed by the integer given at construction; createQuery
 * supplies that text when the shared statement is built, so one instance always stands for one
 * query.
 */
package app.data.skill;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SkillSqlStatement extends SharedSQLiteStatement {
    /**
     * 0 sets a skill's order, 1 adds to totalTime, 2 deletes every skill, 3 upserts a stats row,
     * and any other value deletes every stats row.
     */
    public final int id;

    public SkillSqlStatement(RoomDatabase database, int i) {
        super(database);
        this.id = i;
    }

    @Override
    public final String createQuery() {
        switch (this.id) {
            case 0:
                return "UPDATE skills SET `order` = ? WHERE id = ?";
            case 1:
                // The addition happens inside SQLite, so reading the old total and writing the new
                // one is a single statement.
                return "UPDATE skills SET totalTime = totalTime + ? WHERE id = ?";
            case 2:
                return "DELETE FROM skills";
            case 3:
                // Binds are date and skillId for the lookup, the amount added to an existing time,
                // the fallback time, then date and skillId of the new row; a stored time of 300
                // plus 60 writes 360, while with no stored row the sum is NULL, so COALESCE writes
                // the fallback instead.
                return "INSERT OR REPLACE INTO stats (time, date, skillId) VALUES(\n                COALESCE((\n                    (SELECT time FROM stats WHERE date = ? AND skillId = ?) + ?), \n                ?), ?, ?)\n            ";
            default:
                return "DELETE FROM stats";
        }
    }
}
