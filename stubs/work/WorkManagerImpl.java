package work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import room.BaseDatabase;

import java.util.List;

/** Stand-in: WorkManager's WorkManagerImpl with the fields ViewModelFactoryLambda's kind 4 reads; no job reaches it. */
public final class WorkManagerImpl {
    public Database workDatabase;
    public Configuration configuration;
    public List schedulers;

    /** WorkManager's WorkDatabase, read by kind 4 also as the Room database it runs a transaction in. */
    public abstract static class Database extends WorkDatabase implements BaseDatabase {
    }
}
