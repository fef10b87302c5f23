package serialinternal;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stand-in: kotlinx.serialization's PluginGeneratedSerialDescriptor state for DispatchFunction's R8-merged case 11. */
public abstract class GeneratedDescriptor {
    public String[] elementNames;

    public abstract SerialDescriptor getElementDescriptor(int index);
}
