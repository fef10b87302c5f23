package serialinternal;

/** Stand-in: kotlinx.serialization's ObjectSerializer, whose descriptor lambda is DispatchFunction's R8-merged case 10. */
public final class ObjectSerializer {
}
