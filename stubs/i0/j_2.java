package i0;

/** Stand-in: the lifecycle holder whose field n ActionTask's kind 7 clears; no job reaches it. */
public final class j_2 {
    public Object n;
}
