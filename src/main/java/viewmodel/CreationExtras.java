package viewmodel;

import Z3.j_2;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public abstract Object get(CreationExtrasKey key);

    public final boolean equals(Object obj) {
        // Equality depends only on the extras map, matching hashCode.
        return (obj instanceof CreationExtras) && j_2.a(this.extras, ((CreationExtras) obj).extras);
    }

    public final int hashCode() {
        return this.extras.hashCode();
    }

    public final String toString() {
        // LinkedHashMap prints entries in insertion order.
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
