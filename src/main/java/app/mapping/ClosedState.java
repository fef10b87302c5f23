package app.mapping;

public final class ClosedState extends RecordState {
    /**
     * Single shared instance with no fields. It inherits RecordState's getRecords.
     */
    public static final ClosedState INSTANCE = new ClosedState();
}
