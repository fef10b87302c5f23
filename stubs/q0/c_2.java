package q0;

/** Stand-in: navigation's SavedStateViewModel, whose handle b ActionTask's kind 9 returns; no job reaches it. */
public final class c_2 {
    public Object b;
}
