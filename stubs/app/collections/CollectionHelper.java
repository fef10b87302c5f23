package app.collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Stand-in: Kotlin's collection helpers (kotlin.collections.CollectionsKt) under the name the app calls them by; hands on to them. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static ArrayList toMutableList(Collection collection) {
        return new ArrayList(CollectionsKt.toMutableList(collection));
    }

    public static ArrayList plus(Collection collection, Object element) {
        return new ArrayList(CollectionsKt.plus(collection, element));
    }
}
