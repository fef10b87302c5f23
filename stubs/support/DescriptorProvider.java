package support;

/** Stand-in: the merged lambdas that supply JSON element descriptors (kind picks one); no job builds them. */
public final class DescriptorProvider {
    public final int kind;

    public DescriptorProvider(int kind) {
        this.kind = kind;
    }
}
