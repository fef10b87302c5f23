/*
 * A pair of floats, d and e, taken from and returned to a shared ObjectPool of 32. b fills a
 * pooled point with x and y, and c recycles it. The no-argument constructor and a() each give a
 * fresh zeroed point.
 */
package k1;

public final class MPPointF extends Poolable {
    public static final ObjectPool f;
    public float d;
    public float e;

    static {
        MPPointF prototype = new MPPointF();
        prototype.d = 0.0f;
        prototype.e = 0.0f;
        // This is a shared pool of 32 instances.
        ObjectPool pool = ObjectPool.create(32, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public MPPointF() {
        this.d = 0.0f;
        this.e = 0.0f;
    }

    public static MPPointF b(float x, float y) {
        // Both fields are overwritten, so stale values from a pooled instance never leak. Release
        // the point with c when done.
        MPPointF point = (MPPointF) f.get();
        point.d = x;
        point.e = y;
        return point;
    }

    public static void c(MPPointF point) {
        f.recycle(point);
    }

    @Override
    public final Poolable a() {
        return new MPPointF();
    }

    /**
     * Fields keep their default of zero.
     */
    public MPPointF(int i) {
    }
}
