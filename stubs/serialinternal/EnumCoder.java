package serialinternal;

/**
 * Stand-in: kotlinx.serialization's EnumSerializer state (values is private there) that
 * ActionLambda's R8-merged descriptor case reads; no job reaches it.
 */
public final class EnumCoder {
    public final Object[] values;

    public EnumCoder(Object[] values) {
        this.values = values;
    }
}
