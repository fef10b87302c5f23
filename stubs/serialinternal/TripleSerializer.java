/*
 * Only holds the three serializers, without the library's descriptor or coding.
 */
package serialinternal;

import kotlinx.serialization.KSerializer;

/** Stand-in: kotlinx.serialization's TripleSerializer state for DispatchFunction's R8-merged triple case. */
public final class TripleSerializer {
    public final KSerializer firstSerializer;
    public final KSerializer secondSerializer;
    public final KSerializer thirdSerializer;

    public TripleSerializer(KSerializer first, KSerializer second, KSerializer third) {
        this.firstSerializer = first;
        this.secondSerializer = second;
        this.thirdSerializer = third;
    }
}
