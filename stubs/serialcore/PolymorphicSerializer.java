package serialcore;

/** Stand-in: kotlinx.serialization's PolymorphicSerializer state (baseClass) for DispatchFunction's R8-merged case 8. */
public final class PolymorphicSerializer {
    public final Object baseClass;

    public PolymorphicSerializer(Object baseClass) {
        this.baseClass = baseClass;
    }
}
