/*
 * Deferred supplier of the classifier of the first type in its list. Both kinds read element 0, so
 * an empty list throws IndexOutOfBoundsException only when invoked, not when built.
 */
package serialization.internal;

import kotlin.jvm.functions.Function0;

import reflect.KType;

import java.util.List;

public final class TypeArgumentSource implements Function0 {
    public final int kind;
    public final List types;

    public TypeArgumentSource(List list, int i) {
        this.kind = i;
        this.types = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((KType) this.types.get(0)).getClassifier();
            default:
                return ((KType) this.types.get(0)).getClassifier();
        }
    }
}
