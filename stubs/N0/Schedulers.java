package N0;

import androidx.work.Configuration;

import java.util.List;

import workimpl.WorkDatabase;

/** Stand-in: WorkManager's Schedulers.schedule as ActionTask's kinds 2 and 3 call it; no job reaches it. */
public final class Schedulers {
    private Schedulers() {
    }

    public static void schedule(Configuration configuration, WorkDatabase database, List schedulers) {
        // Always throws, where WorkManager's schedule passes eligible work to its schedulers.
        throw new UnsupportedOperationException();
    }
}
