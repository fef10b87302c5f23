/*
 * WorkManager worker that writes one backup through its BackupUseCase and turns the outcome into
 * success or failure. doWork hands off to doBackup, a suspend state machine. Step 0 starts
 * runBackup, and step 1 picks up runBackup's result when the call had suspended. Subclasses supply
 * the backend's use case through the constructor.
 */
package com.jalvoto.skillapp.data.backup.worker;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import usecase.BackupCompleted;
import usecase.BackupUseCase;

import worker.BackupWorkerContinuation;

/**
 * Base of the backup workers: a run writes one backup through the backend's use case.
 */
public abstract class BackupWorker extends CoroutineWorker {
    public final BackupUseCase backupUseCase;

    public BackupWorker(Context context, WorkerParameters workerParameters, BackupUseCase backupUseCase, Object repository) {
        super(context, workerParameters);
        this.backupUseCase = backupUseCase;
    }

    @Override
    public final Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        return doBackup(this, continuation);
    }

    // The run succeeds only when the backup was written; any other outcome fails it.
    public static Object doBackup(BackupWorker worker, Continuation continuation) {
        BackupWorkerContinuation state;
        // A BackupWorkerContinuation whose label has the sign bit set is reused as this call's
        // resume. Subtracting Integer.MIN_VALUE clears that bit, e.g. 0x80000001 back to 1.
        // Otherwise a fresh continuation wraps the caller's.
        if (continuation instanceof BackupWorkerContinuation
                && (((BackupWorkerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (BackupWorkerContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new BackupWorkerContinuation(worker, continuation);
        }
        Object outcome;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.savedWorker = worker;
                // Set before calling runBackup, so a resume after suspension lands in case 1.
                state.label = 1;
                outcome = worker.backupUseCase.runBackup(state);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                // The result stored on resume; throwOnFailure rethrows a failed backup call
                // instead of mapping it to a result.
                outcome = state.result;
                ResultKt.throwOnFailure(outcome);
                break;
            default:
                // Reached only if the continuation carries a step this machine never sets.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return outcome instanceof BackupCompleted ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
    }
}
