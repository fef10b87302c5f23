/*
 * Base type of FSize, MPPointD and MPPointF, each kept in an ObjectPool.
 */
package k1;

public abstract class Poolable {
    /**
     * Starts at -1 in every instance.
     */
    public int c = -1;

    /**
     * Each subclass returns a fresh instance of its own type.
     */
    public abstract Poolable a();
}
