package nav;

/**
 * Stand-in: navigation's NavDestination state (parent graph, impl.id) that ContextFunction's
 * R8-merged hierarchy lambdas read; no job reaches them.
 */
public class Destination {
    public Graph parent;
    public final Impl impl = new Impl();

    public static final class Impl {
        public int id;
    }
}
