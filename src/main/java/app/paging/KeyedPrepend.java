/*
 * Prepend request pairing a load id with a key that must not be null; the constructor throws on a
 * null key.
 */
package app.paging;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedPrepend extends KeyedState {
    public final Object key;

    public KeyedPrepend(int i, Object obj) {
        super(i);
        Intrinsics.checkNotNullParameter(obj, "key");
        this.key = obj;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}
