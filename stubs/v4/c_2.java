package v4;

/** Stand-in: kotlinx.serialization's PolymorphicKind.OPEN as ActionTask's kind 15 reads it; no job reaches it. */
public final class c_2 {
    public static c_2 b;
}
