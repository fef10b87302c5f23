/*
 * Holds the suspended state of BackupWorker.doBackup between resumptions: label records where it
 * stopped and result carries the value it resumes with.
 */
package worker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.jalvoto.skillapp.data.backup.worker.BackupWorker;

public final class BackupWorkerContinuation extends ContinuationImpl {

    public BackupWorker savedWorker;

    public Object result;

    public int label;
    public final BackupWorker worker;

    public BackupWorkerContinuation(BackupWorker backupWorker, Continuation completion) {
        super(completion);
        this.worker = backupWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering the suspend body.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets doBackup recognize its own frame by the flag and
        // continue from label.
        return BackupWorker.doBackup(this.worker, this);
    }
}
