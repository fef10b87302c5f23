/*
 * A pair of floats, d and e, on Poolable, kept in a shared ObjectPool of 256 that is built from a
 * zeroed prototype; a() yields a fresh instance of this type. equals compares both fields with ==,
 * and toString prints d, then e.
 */
package k1;

public final class FSize extends Poolable {
    public static final ObjectPool f;
    public float d;
    public float e;

    static {
        FSize prototype = new FSize();
        prototype.d = 0.0f;
        prototype.e = 0.0f;
        // This is a shared pool of up to 256 instances.
        ObjectPool pool = ObjectPool.create(256, prototype);
        f = pool;
        pool.replenishPercentage = 0.5f;
    }

    public FSize() {
        this.d = 0.0f;
        this.e = 0.0f;
    }

    @Override
    public final Poolable a() {
        return new FSize();
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FSize)) {
            return false;
        }
        FSize other = (FSize) obj;
        // Fields are compared with ==, so NaN never equals itself and 0.0 equals -0.0.
        return this.d == other.d && this.e == other.e;
    }

    public final int hashCode() {
        // XORs both fields' bits, so swapping d and e gives the same hash.
        return Float.floatToIntBits(this.e) ^ Float.floatToIntBits(this.d);
    }

    public final String toString() {
        // For example, d=3, e=4 prints "3.0x4.0".
        return this.d + "x" + this.e;
    }
}
