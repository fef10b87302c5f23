package jsonsupport;

import support.DescriptorProvider;

/** Stand-in: kotlinx.serialization JSON's deferred descriptor (internal there); no job builds it. */
public final class DeferredDescriptor {
    /**
     * This class only holds the provider: unlike the library's, it is no SerialDescriptor and
     * never builds one.
     */
    public final DescriptorProvider provider;

    public DeferredDescriptor(DescriptorProvider provider) {
        this.provider = provider;
    }
}
