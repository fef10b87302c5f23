package v4;

/** Stand-in: kotlinx.serialization's StructureKind.OBJECT as ActionTask's default kind reads it; no job reaches it. */
public final class i_2 {
    /**
     * Always null in this stub, while the library's StructureKind.OBJECT is a non-null singleton.
     */
    public static i_2 e;
}
