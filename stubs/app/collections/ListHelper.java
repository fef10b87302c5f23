package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: Kotlin's listOf (kotlin.collections.CollectionsKt) under the name the app calls it by; hands on to it. */
public final class ListHelper {
    private ListHelper() {
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
