package app.collections;

import kotlin.collections.ArraysKt;

/** Stand-in: Kotlin's array helpers (kotlin.collections.ArraysKt) under the name the app calls them by; hands on to them. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    public static int indexOf(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }
}
