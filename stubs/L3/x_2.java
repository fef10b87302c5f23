package L3;

/** Stand-in: Kotlin's Unit under its alias name; a is the single value. */
public final class x_2 {
    public static final x_2 a = new x_2();

    private x_2() {
    }
}
