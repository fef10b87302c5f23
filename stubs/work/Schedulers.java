package work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Stand-in: WorkManager's Schedulers under the name ViewModelFactoryLambda's kind 4 calls. */
public final class Schedulers {
    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List schedulers) {
        androidx.work.impl.Schedulers.schedule(configuration, workDatabase, schedulers);
    }
}
