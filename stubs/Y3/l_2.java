package Y3;

import kotlin.jvm.functions.Function1;

/** Stand-in: Kotlin's Function1 under its alias name; j is invoke. */
public interface l_2 extends Function1<Object, Object> {
    Object j(Object obj);

    @Override
    default Object invoke(Object obj) {
        return j(obj);
    }
}
