package descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in: the state of kotlinx.serialization's SerialDescriptorImpl (element names and
 * descriptors) that DispatchFunction's R8-merged case 9 reads; no job reaches it.
 */
public final class ClassDescriptor {
    public final String[] elementNames;
    public final SerialDescriptor[] elementDescriptors;

    public ClassDescriptor(String[] elementNames, SerialDescriptor[] elementDescriptors) {
        this.elementNames = elementNames;
        this.elementDescriptors = elementDescriptors;
    }
}
