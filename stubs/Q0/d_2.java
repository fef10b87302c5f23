package Q0;

import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;

/** Stand-in: WorkManager's SystemJobScheduler helpers as ActionTask's kind 3 calls them; no job reaches it. */
public final class d_2 {
    public static String h;

    private d_2() {
    }

    public static ArrayList f(Context context, JobScheduler jobScheduler) {
        throw new UnsupportedOperationException();
    }

    public static void b(JobScheduler jobScheduler, int id) {
        throw new UnsupportedOperationException();
    }
}
