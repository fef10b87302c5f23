package nav;

/** Stand-in: navigation's NavGraph state (graphImpl.startDestinationId, findNode) for the same lambdas. */
public class Graph extends Destination {
    public final Impl graphImpl = new Impl();

    public Destination findNode(int id) {
        // Always null, where NavGraph finds the node by its id.
        return null;
    }

    public static final class Impl {
        public int startDestinationId;
    }
}
