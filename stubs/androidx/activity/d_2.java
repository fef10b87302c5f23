package androidx.activity;

/** Stand-in: the saved-state provider lambda ActionTask's kind 10 registers (kind, captured object); no job reaches it. */
public final class d_2 {
    public final int kind;
    public final Object captured;

    public d_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
