package serialinternal;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Stand-in: kotlinx.serialization's enum descriptor (final there), a generated descriptor with its entries as elements. */
public class EnumSerialDescriptor extends PluginGeneratedSerialDescriptor {
    public EnumSerialDescriptor(String serialName, int elementsCount) {
        // Its kind stays CLASS, while the library's enum descriptor reports ENUM.
        super(serialName, null, elementsCount);
    }
}
