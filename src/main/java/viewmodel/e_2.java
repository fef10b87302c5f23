package viewmodel;

import kotlin.jvm.functions.Function1;

public final class e_2 {
    public final kotlin.reflect.KClass a;
    public final Function1 b;

    /**
     * Both values are stored as given, with no null checks.
     */
    public e_2(kotlin.reflect.KClass a, Function1 b) {
        this.a = a;
        this.b = b;
    }
}
