package app.stats2;

import app.core2.DaoStatement;
import androidx.room.CoroutinesRoom;
import app.db.TableWriteTask;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.core2.EntityInsertAdapter;
import app.data.skill.SkillSqlStatement;
import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

/*
 * The stats DAO, built by AppDatabase_Impl: statInsertAdapter inserts stats, addTimeStatement adds
 * time to a skill's day (SkillSqlStatement kind 3) and deleteAllStatement deletes every stat.
 */
public final class SharedHolder {
    public final Object appDatabase;
    public final Object statInsertAdapter;
    public Object addTimeStatement;
    public Object deleteAllStatement;

    public SharedHolder(AppDatabase_Impl database) {
        this.appDatabase = database;
        this.statInsertAdapter = new EntityInsertAdapter(database, 8);
        new DaoStatement(database, 5);
        new DaoStatement(database, 6);
        this.addTimeStatement = new SkillSqlStatement(database, 3);
        this.deleteAllStatement = new SkillSqlStatement(database, 4);
    }

    /** The database the stats queries observe. */
    public final AppDatabase_Impl getDatabase() {
        return (AppDatabase_Impl) appDatabase;
    }

    // A restore's writes: every stat deleted, then the backup's stats inserted.
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) appDatabase, true, new TableWriteTask((AppDatabase_Impl) appDatabase, deleteAllStatement, null), continuation);
    }

    public final Object insertAll(List rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) appDatabase, true, new TableWriteTask((AppDatabase_Impl) appDatabase, statInsertAdapter, rows), continuation);
    }
}
