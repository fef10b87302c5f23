/*
 * Resumption state for MappingCollector.emit. k saves the resumed value in result, sets the sign
 * bit of labelFlags and re-enters emit with a null value and this continuation.
 */
package app.mapping;

import R3.c_2;

public final class OwnerContinuation extends c_2 {
    public Object result;
    public int labelFlags;
    public final MappingCollector owner;

    public OwnerContinuation(MappingCollector owner, P3.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
