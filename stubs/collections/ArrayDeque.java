package collections;

/** Stand-in: Kotlin's ArrayDeque with the members ActionTask's kind 10 uses; no job reaches it. */
public final class ArrayDeque {
    public static Object[] f = new Object[0];
    public Object[] d;

    /**
     * Kotlin's ArrayDeque(capacity) builds an empty deque; here the constructor throws.
     */
    public ArrayDeque(int capacity) {
        throw new UnsupportedOperationException();
    }

    public void addLast(Object element) {
        throw new UnsupportedOperationException();
    }
}
