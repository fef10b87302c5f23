package workimpl;

/** Stand-in: WorkManager's WorkDatabase as ActionTask's kinds 2 and 3 use it; no job reaches it. */
public final class WorkDatabase {
    /**
     * Every method throws in this stub, where WorkManager's WorkDatabase runs these against its
     * database.
     */
    public void beginTransaction() {
        throw new UnsupportedOperationException();
    }

    public void setTransactionSuccessful() {
        throw new UnsupportedOperationException();
    }

    public void endTransaction() {
        throw new UnsupportedOperationException();
    }

    public WorkSpecDao_Impl workSpecDao() {
        throw new UnsupportedOperationException();
    }
}
