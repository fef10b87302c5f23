package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in: kotlinx.serialization's ClassSerialDescriptorBuilder as DispatchFunction's R8-merged
 * serializer cases (8, 10 and the triple case) use it; no job reaches them.
 */
public final class SerialDescriptorBuilder {
    private SerialDescriptorBuilder() {
    }

    /**
     * This adds nothing, while kotlinx.serialization's builder records the element and throws when
     * the name is already registered.
     */
    public static void element(SerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
    }
}
