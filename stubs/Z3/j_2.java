package Z3;

/**
 * Stand-in: Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) under another set of short
 * member names: e checks a parameter, d an expression's value, a compares two values and k
 * reports an uninitialized lateinit property. Each hands on to the real one.
 */
public final class j_2 {
    private j_2() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void k(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
