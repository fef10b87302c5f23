package com.jalvoto.skillapp.data.backup.worker;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

/**
 * Base of the backup workers. Stub: the backup itself (doBackup, with the use case and repository
 * the backup component hands over) joins with the backup feature; until then a run fails.
 */
public abstract class BackupWorker extends CoroutineWorker {
    public BackupWorker(Context context, WorkerParameters workerParameters, Object backupUseCase, Object repository) {
        super(context, workerParameters);
    }

    @Override
    public final Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        return ListenableWorker.Result.failure();
    }
}
