package descriptors;

/**
 * Stand-in: kotlinx.serialization's ClassSerialDescriptorBuilder as ContextFunction's R8-merged
 * JSON descriptor case (variant 20) uses it; no job reaches that case.
 */
public final class DescriptorBuilder {
    private DescriptorBuilder() {
    }

    /**
     * This adds nothing, while kotlinx.serialization's builder records the element and rejects a
     * name that is already registered.
     */
    public static void addElement(DescriptorBuilder builder, String elementName, Object descriptor) {
    }
}
