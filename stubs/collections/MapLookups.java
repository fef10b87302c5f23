package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Stand-in: Kotlin's Map.getValue (throws for a missing key) under another name; hands on to it. */
public final class MapLookups {
    private MapLookups() {
    }

    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
