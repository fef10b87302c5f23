/*
 * get ignores its key and returns null, so every lookup on the shared INSTANCE finds nothing.
 */
package viewmodel;

/** Creation extras that hold nothing; INSTANCE is the one instance. */
public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    @Override
    public final Object get(CreationExtrasKey key) {
        return null;
    }
}
