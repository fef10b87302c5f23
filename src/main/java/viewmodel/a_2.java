package viewmodel;

/** Creation extras that hold nothing; b is the one instance. */
public final class a_2 extends CreationExtras {
    public static final a_2 b = new a_2();

    @Override
    public final Object a(b_2 key) {
        return null;
    }
}
