package x4;

/** Stand-in: kotlinx.serialization's descriptor helper ActionTask's kind 19 calls; no job reaches it. */
public final class b0_2 {
    private b0_2() {
    }

    public static Object e(v4.g_2 descriptor, Object typeParameters) {
        throw new UnsupportedOperationException();
    }
}
