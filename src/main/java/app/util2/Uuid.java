/*
 * Holds a 128-bit identifier as two longs, compares and hashes it by both halves, and formats it
 * as a 36-byte string.
 */
package app.util2;

import java.io.Serializable;

public final class Uuid implements Serializable {
    public static final Uuid NIL = new Uuid(0, 0);
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
    }

    public final int hashCode() {
        long bits = this.mostSigBits ^ this.leastSigBits;
        // XORs the two halves, then folds the upper and lower 32 bits together; for example, NIL
        // hashes to 0.
        return ((int) (bits >> 32)) ^ ((int) bits);
    }

    public final String toString() {
        // b_2.b fills the character groups from the shifted bits, and byte 45, a dash, sits at
        // offsets 8, 13, 18 and 23.
        byte[] bytes = new byte[36];
        long most = this.mostSigBits;
        long least = this.leastSigBits;
        b_2.b(most >>> 32, bytes, 0, 4);
        bytes[8] = 45;
        b_2.b(most >>> 16, bytes, 9, 2);
        bytes[13] = 45;
        b_2.b(most, bytes, 14, 2);
        bytes[18] = 45;
        b_2.b(least >>> 48, bytes, 19, 2);
        bytes[23] = 45;
        b_2.b(least, bytes, 24, 6);
        return new String(bytes, h4.a_2.a);
    }
}
