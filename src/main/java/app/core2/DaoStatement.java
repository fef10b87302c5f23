/*
 * Supplies the SQL text for the Room shared statements that the DAOs and their update callables
 * reuse. Each instance fixes its kind when built, and createQuery, which Room calls when it
 * compiles the statement, turns that kind into one UPDATE or DELETE. Callers acquire the
 * statement, bind each ? in the order the SQL lists it, execute it and release it.
 */
package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAOs' shared statements, chosen by kind: 7 ends a skill's timer, 20 deletes every group and
 * 27 every record; 21 renames a group, 23 deletes one, 24 sets its goal and 26 its list position;
 * 22 moves a skill into a group; 28 renames a skill and 29 sets its goal. The other kinds the DAOs
 * build (5 and 6 for stats, 25 for groups) get their SQL with the jobs that run them.
 */
public final class DaoStatement extends SharedSQLiteStatement {
    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                return "DELETE FROM timers WHERE skillId = ?";
            case 20:
                return "DELETE FROM groups";
            case 21:
                return "UPDATE groups SET name = ? WHERE id = ?";
            case 22:
                return "UPDATE skills SET groupId = ? WHERE id = ?";
            case 23:
                return "DELETE FROM groups WHERE id = ?";
            case 24:
                return "UPDATE groups SET goalTime = ?, goalType = ? WHERE id = ?";
            case 26:
                // order is quoted with backticks because ORDER is an SQL keyword and would not
                // parse as a bare column name.
                return "UPDATE groups SET `order` = ? WHERE id = ?";
            case 27:
                return "DELETE FROM records";
            case 28:
                return "UPDATE skills SET name = ? WHERE id = ?";
            case 29:
                return "UPDATE skills SET goalTime = ?, goalType = ? WHERE id = ?";
            default:
                // The constructor accepts any int, so an unlisted kind fails only here, when the
                // statement is first compiled.
                throw new IllegalStateException("No statement for kind " + this.kind);
        }
    }
}
