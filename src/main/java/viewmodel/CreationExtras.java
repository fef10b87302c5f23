/*
 * Keeps a map of extras and bases equality, hashing and text on that map alone, leaving lookup by
 * key to subclasses.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public abstract Object get(CreationExtrasKey key);

    public final boolean equals(Object obj) {
        // Instances of different subclasses are equal whenever their maps hold equal entries.
        return (obj instanceof CreationExtras) && Intrinsics.areEqual(this.extras, ((CreationExtras) obj).extras);
    }

    public final int hashCode() {
        return this.extras.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
