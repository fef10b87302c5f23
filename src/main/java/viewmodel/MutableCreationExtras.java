/*
 * Creation extras backed by the inherited extras map: construction copies every entry of a source,
 * and the int constructor starts from the empty instance.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    @Override
    public final Object get(CreationExtrasKey key) {
        // An absent key yields null.
        return this.extras.get(key);
    }

    public MutableCreationExtras(int i) {
        // The int argument is ignored.
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        // A null source fails here with Kotlin's null-parameter exception before anything is
        // copied.
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied, so later puts on either map do not affect the other.
        this.extras.putAll(initialExtras.extras);
    }
}
