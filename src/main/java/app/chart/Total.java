/*
 * Pairs a count with its time unit, compared and hashed by both.
 */
package app.chart;

public final class Total {

    public final long count;

    public final TimeUnit unit;

    public Total(long j, TimeUnit timeUnit) {
        this.count = j;
        this.unit = timeUnit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Total)) {
            return false;
        }
        Total total = (Total) obj;
        if (this.count != total.count) {
            return false;
        }
        return this.unit == total.unit;
    }

    public final int hashCode() {
        long j = this.count;
        // The count's high and low words are XORed to an int, times 31, plus the unit's hash. A
        // count of 1 gives 31 plus that hash, and a null unit throws.
        return this.unit.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    public final String toString() {
        return "Total(count=" + this.count + ", unit=" + this.unit + ")";
    }
}
