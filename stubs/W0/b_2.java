package W0;

import workimpl.WorkContinuationImpl;

/** Stand-in: WorkManager's EnqueueRunnable helpers as ActionTask's kind 2 calls them; no job reaches it. */
public final class b_2 {
    public static String a_3;

    private b_2() {
    }

    public static boolean a(WorkContinuationImpl continuation) {
        throw new UnsupportedOperationException();
    }
}
