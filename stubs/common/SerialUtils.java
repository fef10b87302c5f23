package common;

import kotlin.Unit;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Stand-in: kotlinx.serialization's buildSerialDescriptor with no elements under the name the
 * app's merged lambdas call. Hands on to the real one.
 */
public final class SerialUtils {
    private SerialUtils() {
    }

    public static SerialDescriptor buildSerialDescriptor(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder -> Unit.INSTANCE);
    }
}
