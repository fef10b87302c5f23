package serialinternal;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.internal.StringCompanionObject;

/** Stand-in: kotlinx.serialization's String descriptor under the name the merged lambdas read; hands on to it. */
public final class StringDescriptorHolder {
    public static final SerialDescriptor descriptor = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor();

    private StringDescriptorHolder() {
    }
}
