/*
 * A pair of doubles, d and e, kept in a shared ObjectPool of 64 that is built from a zeroed
 * prototype. b hands a point back to the pool, and toString labels d as x and e as y.
 */
package k1;

public final class MPPointD extends Poolable {
    public static final ObjectPool f;
    public double d;
    public double e;

    static {
        MPPointD prototype = new MPPointD();
        prototype.d = 0.0d;
        prototype.e = 0.0d;
        // This is a shared pool of 64 instances.
        ObjectPool pool = ObjectPool.create(64, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public MPPointD() {
        this.d = 0.0d;
        this.e = 0.0d;
    }

    public static void b(MPPointD point) {
        // Returns the point to the pool. The caller must not use it afterwards.
        f.recycle(point);
    }

    @Override
    public final Poolable a() {
        return new MPPointD();
    }

    public final String toString() {
        return "MPPointD, x: " + this.d + ", y: " + this.e;
    }
}
