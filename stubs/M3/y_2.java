package M3;

import kotlin.collections.MapsKt;

/** Stand-in: Kotlin's map helpers under the short name ActionTask calls: d0 is mapCapacity; hands on to it. */
public final class y_2 {
    private y_2() {
    }

    public static int d0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
