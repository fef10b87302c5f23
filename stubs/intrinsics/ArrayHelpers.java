package intrinsics;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.Iterator;

/** Stand-in: Kotlin's ArrayIteratorKt (an array's iterator) under the name FragmentProvider calls. */
public final class ArrayHelpers {
    public static Iterator iterator(Object[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
