package i4;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in: kotlinx.serialization's buildSerialDescriptor as ActionTask's kinds 15 and default
 * call it; no job reaches those.
 */
public final class SerialDescriptorsKt {
    private SerialDescriptorsKt() {
    }

    public static v4.g_2 buildSerialDescriptor(String serialName, Object kind, SerialDescriptor[] typeParameters, Function1 builder) {
        // Always throws, unlike the library, which builds and returns a descriptor.
        throw new UnsupportedOperationException();
    }
}
