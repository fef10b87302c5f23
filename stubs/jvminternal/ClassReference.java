package jvminternal;

/** Stand-in: Kotlin's ClassReference as DispatchFunction's R8-merged case 8 reads it (simple name); no job reaches it. */
public final class ClassReference {
    private final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    public String getSimpleName() {
        // This is Java's simple name, empty for anonymous classes and Java-named for built-in
        // types, where Kotlin's gives null and Kotlin names.
        return jClass.getSimpleName();
    }
}
