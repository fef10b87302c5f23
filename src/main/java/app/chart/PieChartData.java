/*
 * Holds the entry list of a pie chart; equality, hashing and text all come from that list.
 */
package app.chart;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PieChartData {

    public final List entries;

    public PieChartData(List list) {
        this.entries = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PieChartData)) {
            return false;
        }
        // Entries compare with null allowed, but hashCode needs a non-null list.
        return Intrinsics.areEqual(this.entries, ((PieChartData) obj).entries);
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return "PieChartData(entries=" + this.entries + ")";
    }
}
