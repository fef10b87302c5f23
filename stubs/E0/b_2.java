package E0;

/** Stand-in: Kotlin's string template helper as ActionTask's kind 10 calls it: h joins a text and a number. */
public final class b_2 {
    private b_2() {
    }

    public static String h(String text, int value) {
        return text + value;
    }
}
