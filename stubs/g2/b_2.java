package g2;

import i0.n0_2;

import kotlin.reflect.KClass;

/** Stand-in: lifecycle's ViewModelProvider as ActionTask's kind 9 builds and asks it; no job reaches it. */
public final class b_2 {
    public static b_2 e(Object owner, n0_2 factory) {
        throw new UnsupportedOperationException();
    }

    public Object a(KClass modelClass) {
        throw new UnsupportedOperationException();
    }
}
