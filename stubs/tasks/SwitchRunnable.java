package tasks;

/** Stand-in: the merged runnable ViewModelFactoryLambda's kind 4 runs in WorkManager's transaction; no job reaches it. */
public final class SwitchRunnable implements Runnable {
    public SwitchRunnable(Object receiver, int kind, Object argument) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
