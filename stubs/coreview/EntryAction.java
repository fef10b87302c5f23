package coreview;

/** Stand-in: the fragment navigator's per-entry observer lambda (DispatchFunction's R8-merged case 5); no job reaches it. */
public final class EntryAction {
    public final Object holder;
    public final int kind;
    public final Object entry;

    public EntryAction(Object holder, int kind, Object entry) {
        this.holder = holder;
        this.kind = kind;
        this.entry = entry;
    }
}
