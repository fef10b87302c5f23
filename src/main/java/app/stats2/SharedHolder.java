package app.stats2;

import app.core2.DaoStatement;
import app.core2.EntityInsertAdapter;
import app.data.skill.SkillSqlStatement;
import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

/*
 * The stats DAO, built by AppDatabase_Impl: mCallback inserts stats, mCurrentState adds time to a
 * skill's day (SkillSqlStatement kind 3) and lock deletes every stat.
 */
public final class SharedHolder {
    public final Object store;
    public final Object mCallback;
    public Object mCurrentState;
    public Object lock;

    public SharedHolder(AppDatabase_Impl database) {
        this.store = database;
        this.mCallback = new EntityInsertAdapter(database, 8);
        new DaoStatement(database, 5);
        new DaoStatement(database, 6);
        this.mCurrentState = new SkillSqlStatement(database, 3);
        this.lock = new SkillSqlStatement(database, 4);
    }
}
