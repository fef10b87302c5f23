package viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 extends CreationExtras {
    @Override
    public final Object a(b_2 key) {
        // An absent key yields null.
        return this.extras.get(key);
    }

    public d_2(int i) {
        // The int argument is ignored.
        this(a_2.b);
    }

    public d_2(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied, so later puts on either map do not affect the other.
        this.extras.putAll(initialExtras.extras);
    }
}
