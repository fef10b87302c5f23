/*
 * Has no state of its own, so the single INSTANCE serves every start.
 */
package app.mapping;

public final class StartedState extends RecordState {
    /**
     * Single shared instance with no fields. It inherits RecordState's getRecords.
     */
    public static final StartedState INSTANCE = new StartedState();
}
