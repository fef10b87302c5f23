package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in: Kotlin's shared empty map under the name the app's merged lambdas read; hands on to it. */
public final class EmptyMaps {
    public static final Map EMPTY = MapsKt.emptyMap();

    private EmptyMaps() {
    }
}
