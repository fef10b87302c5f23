/*
 * Holds a total count, a last-week count and their time unit, and compares and hashes by all
 * three. ZERO is the shared empty summary: both counts 0, in milliseconds.
 */
package app.chart;

public final class ProductivitySummary {
    /**
     * One shared SummaryFactory instance, made when the class loads.
     */
    public static final SummaryFactory SUMMARY_FACTORY = new SummaryFactory();

    public static final ProductivitySummary ZERO = new ProductivitySummary(0, 0, TimeUnit.Millis);

    public final long totalCount;
    public final long lastWeekCount;
    public final TimeUnit unit;

    public ProductivitySummary(long totalCount, long lastWeekCount, TimeUnit unit) {
        this.totalCount = totalCount;
        this.lastWeekCount = lastWeekCount;
        this.unit = unit;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ProductivitySummary)) {
            return false;
        }
        ProductivitySummary productivitySummary = (ProductivitySummary) other;
        if (this.totalCount != productivitySummary.totalCount) {
            return false;
        } else {
            if (this.lastWeekCount != productivitySummary.lastWeekCount) {
                return false;
            } else {
                return this.unit == productivitySummary.unit;
            }
        }
    }

    public final int hashCode() {
        long v0 = this.totalCount;
        long v1 = this.lastWeekCount;
        // Each long is folded to an int as its high word XOR its low word, then the parts are
        // combined by 31. For totalCount 1 and lastWeekCount 0 this gives (1·31 + 0)·31 = 961,
        // plus the unit's hash.
        return this.unit.hashCode() + (((((int) (v0 ^ (v0 >>> 32))) * 31) + ((int) (v1 ^ (v1 >>> 32)))) * 31);
    }

    public final String toString() {
        return "ProductivitySummary(totalCount=" + this.totalCount + ", lastWeekCount=" + this.lastWeekCount + ", unit=" + this.unit + ")";
    }
}
