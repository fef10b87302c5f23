package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Stand-in: androidx.hilt.work.WorkerAssistedFactory (hilt-work is not served). Builds one worker
 * from WorkManager's context and parameters.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context context, WorkerParameters workerParameters);
}
