package W0;

import androidx.work.Configuration;

import workimpl.WorkContinuationImpl;
import workimpl.WorkDatabase;

/** Stand-in: WorkManager's enqueue helper as ActionTask's kind 2 calls it; no job reaches it. */
public final class g_2 {
    private g_2() {
    }

    public static void b(WorkDatabase database, Configuration configuration, WorkContinuationImpl continuation) {
        // Always throws, where WorkManager's helper enqueues the continuation's work.
        throw new UnsupportedOperationException();
    }
}
