package L3;

/** Stand-in: Kotlin's Pair under its alias name; c is the first value, d the second. */
public final class h {
    public final Object c;
    public final Object d;

    public h(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
