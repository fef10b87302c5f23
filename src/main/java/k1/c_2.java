package k1;

public final class c_2 extends e_2 {
    public static final ObjectPool f;
    public double d;
    public double e;

    static {
        c_2 prototype = new c_2();
        prototype.d = 0.0d;
        prototype.e = 0.0d;
        // This is a shared pool of 64 instances.
        ObjectPool pool = ObjectPool.create(64, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public c_2() {
        this.d = 0.0d;
        this.e = 0.0d;
    }

    public static void b(c_2 point) {
        // Returns the point to the pool. The caller must not use it afterwards.
        f.recycle(point);
    }

    @Override
    public final e_2 a() {
        return new c_2();
    }

    public final String toString() {
        return "MPPointD, x: " + this.d + ", y: " + this.e;
    }
}
