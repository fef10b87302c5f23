package app.backup;

import kotlin.jvm.functions.Function2;

import suspending.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Function2 function;
    public Object result;
    public int label;
    public final SyncRepository repository;

    public RepositoryContinuation(SyncRepository syncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption before runInBackupDirectory is re-entered with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.runInBackupDirectory(null, this);
    }
}
