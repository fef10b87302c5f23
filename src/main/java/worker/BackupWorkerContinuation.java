package worker;

import R3.c_2;

import com.jalvoto.skillapp.data.backup.worker.BackupWorker;

public final class BackupWorkerContinuation extends c_2 {

    public BackupWorker savedWorker;

    public Object result;

    public int label;
    public final BackupWorker worker;

    public BackupWorkerContinuation(BackupWorker backupWorker, c_2 completion) {
        super(completion);
        this.worker = backupWorker;
    }

    @Override
    public final Object k(Object obj) {
        // The resumed value is stored first so doBackup can read it from this continuation when it
        // re-enters.
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering the suspend body.
        this.label |= Integer.MIN_VALUE;
        return BackupWorker.doBackup(this.worker, this);
    }
}
