package k1;

public final class d_2 extends e_2 {
    public static final ObjectPool f;
    public float d;
    public float e;

    static {
        d_2 prototype = new d_2();
        prototype.d = 0.0f;
        prototype.e = 0.0f;
        // This is a shared pool of 32 instances.
        ObjectPool pool = ObjectPool.create(32, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public d_2() {
        this.d = 0.0f;
        this.e = 0.0f;
    }

    public static d_2 b(float x, float y) {
        // Both fields are overwritten, so stale values from a pooled instance never leak. Release
        // the point with c when done.
        d_2 point = (d_2) f.get();
        point.d = x;
        point.e = y;
        return point;
    }

    public static void c(d_2 point) {
        f.recycle(point);
    }

    @Override
    public final e_2 a() {
        return new d_2();
    }

    /**
     * Fields keep their default of zero.
     */
    public d_2(int i) {
    }
}
