package f4;

/** Stand-in: the list element whose c() ActionTask's kind 16 returns; no job reaches it. */
public abstract class c_2 {
    public abstract Object c();
}
