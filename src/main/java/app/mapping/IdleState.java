/*
 * A stateless RecordState kept as one shared instance; it reports no records.
 */
package app.mapping;

public final class IdleState extends RecordState {
    public static final IdleState INSTANCE = new IdleState();
}
