package app.backup;

/**
 * Continuation object for the suspend call on SyncRepository; it keeps the step label and the last
 * result between resumptions.
 */
public final class StateMachineContinuation extends R3.c_2 {
    public SyncRepository delegate;
    public Object result;
    public int label;
    public final SyncRepository repository;

    public StateMachineContinuation(SyncRepository syncRepository, R3.c_2 continuation) {
        super(continuation);
        this.repository = syncRepository;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the repository's safeInvoke with a null action and this object.
        return this.repository.safeInvoke(null, this);
    }
}
