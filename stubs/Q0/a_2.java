package Q0;

import android.app.job.JobScheduler;
import android.content.Context;

/** Stand-in: WorkManager's JobScheduler lookup as ActionTask's kind 3 calls it; no job reaches it. */
public final class a_2 {
    private a_2() {
    }

    public static JobScheduler b(Context context) {
        throw new UnsupportedOperationException();
    }
}
