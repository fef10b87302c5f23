/*
 * A ChartItem holding one record: an id, a name, a count in a time unit, its date and an optional
 * date-time range. Equality checks every field, and toString labels it Record.
 */
package app.chart;

import java.time.LocalDate;

import kotlin.ranges.ClosedRange;
import kotlin.jvm.internal.Intrinsics;

public final class RecordData extends ChartItem {
    public final int id;

    public final String name;

    public final long count;

    public final TimeUnit unit;

    public final LocalDate date;

    public final ClosedRange dateTimeRange;

    public RecordData(int id, String name, long count, TimeUnit unit, LocalDate date, ClosedRange dateTimeRange) {
        // name and date must be non-null, or construction fails at once; unit and dateTimeRange
        // are not checked here.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.name = name;
        this.count = count;
        this.unit = unit;
        this.date = date;
        this.dateTimeRange = dateTimeRange;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordData)) {
            return false;
        }
        RecordData recordData = (RecordData) obj;
        if (this.id != recordData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, recordData.name)) {
            return false;
        }
        if (this.count != recordData.count) {
            return false;
        }
        if (this.unit != recordData.unit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, recordData.date)) {
            return false;
        }
        // A null range equals only another null range.
        return Intrinsics.areEqual(this.dateTimeRange, recordData.dateTimeRange);
    }

    public final int hashCode() {
        int selfHash = this.id * 31;
        long count = this.count;
        // Combines id, name, count, unit and date in that order, multiplying by 31 at each step.
        // count is folded as its high word XOR its low word, and a null unit throws here.
        int hashCode = (this.date.hashCode() + (this.unit.hashCode() + ((this.name.hashCode() + selfHash) * 31 + (int) (count ^ (count >>> 32))) * 31) * 31) * 31;
        ClosedRange dateTimeRange = this.dateTimeRange;
        // A null range adds 0 to the hash.
        return hashCode + (dateTimeRange == null ? 0 : dateTimeRange.hashCode());
    }

    public final String toString() {
        return "Record(id=" + this.id + ", name=" + this.name + ", count=" + this.count + ", unit=" + this.unit + ", date=" + this.date + ", dateTimeRange=" + this.dateTimeRange + ")";
    }
}
