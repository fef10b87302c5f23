/*
 * Supplies Room insert adapters for three tables. createQuery names the columns in a fixed order,
 * and bind fills the placeholders from the entity in that same order, so the two switches must
 * stay in step. Dates, goal types and timer start times are bound as text made by Converters,
 * never as numbers.
 */
package app.core2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.timers.TimerEntity;

import com.jalvoto.skillapp.data.group.DBGroup;
import com.jalvoto.skillapp.data.stats.DBStatistic;

import converters.Converters;

/**
 * The insert adapters for groups (kind 7), stats (kind 8) and timers (kind 9). A group id of 0 is
 * inserted as NULL, so SQLite assigns a new id.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                // OR ABORT makes a constraint conflict, such as an explicit id already taken, fail
                // this statement and undo only its own changes, which surfaces as an exception
                // from the insert.
                return "INSERT OR ABORT INTO `groups` (`id`,`name`,`goalType`,`goalTime`,`order`) VALUES (nullif(?, 0),?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `stats` (`date`,`skillId`,`time`) VALUES (?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `timers` (`skillId`,`startTime`) VALUES (?,?)";
            default:
                throw new IllegalStateException("No insert for kind " + this.kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 7: {
                DBGroup group = (DBGroup) entity;
                statement.bindLong(1, group.id);
                statement.bindString(2, group.name);
                statement.bindString(3, Converters.goalTypeToString(group.goalType));
                statement.bindLong(4, group.goalTime);
                statement.bindLong(5, group.order);
                return;
            }
            case 8: {
                DBStatistic statistic = (DBStatistic) entity;
                statement.bindString(1, Converters.dateToString(statistic.date));
                statement.bindLong(2, statistic.skillId);
                statement.bindLong(3, statistic.time);
                return;
            }
            // Any kind other than 7 or 8 binds as a timer, so the entity must be a TimerEntity or
            // the cast throws ClassCastException.
            default: {
                TimerEntity timer = (TimerEntity) entity;
                statement.bindLong(1, timer.skillId);
                statement.bindString(2, Converters.zonedDateTimeToString(timer.startTime));
            }
        }
    }
}
