package k1;

public final class b_2 extends e_2 {
    public static final ObjectPool f;
    public float d;
    public float e;

    static {
        b_2 prototype = new b_2();
        prototype.d = 0.0f;
        prototype.e = 0.0f;
        // This is a shared pool of up to 256 instances.
        ObjectPool pool = ObjectPool.create(256, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public b_2() {
        this.d = 0.0f;
        this.e = 0.0f;
    }

    @Override
    public final e_2 a() {
        return new b_2();
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        // Fields are compared with ==, so NaN never equals itself and 0.0 equals -0.0.
        return this.d == other.d && this.e == other.e;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.e) ^ Float.floatToIntBits(this.d);
    }

    public final String toString() {
        // For example, d=3, e=4 prints "3.0x4.0".
        return this.d + "x" + this.e;
    }
}
