/*
 * Holds what one bar chart draws: the interval, the bar entries, the time unit and an optional
 * goal. Equality, hashing and text are built from all four fields.
 */
package app.chart;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BarChartData {

    public final Interval interval;
    public final ArrayList entries;
    public final TimeUnit unit;
    public final UiGoal goal;

    public BarChartData(Interval interval, ArrayList arrayList, TimeUnit timeUnit, UiGoal uiGoal) {
        this.interval = interval;
        // The list is stored as given, not copied, so later changes made by its owner show through
        // here.
        this.entries = arrayList;
        this.unit = timeUnit;
        this.goal = uiGoal;
    }

    /** The bar stage's (UsageFlowMapper's) form, with the entries as any list. */
    public BarChartData(Interval interval, List entries, TimeUnit timeUnit, UiGoal uiGoal) {
        // Copies the entries into a fresh ArrayList, so this object does not share the caller's
        // list.
        this(interval, new ArrayList(entries), timeUnit, uiGoal);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BarChartData)) {
            return false;
        }
        BarChartData barChartData = (BarChartData) obj;
        // Interval and unit are matched by reference and entries by list equality. A null goal
        // equals only a null goal.
        if (this.interval != barChartData.interval) {
            return false;
        }
        if (!this.entries.equals(barChartData.entries)) {
            return false;
        }
        if (this.unit != barChartData.unit) {
            return false;
        }
        return Intrinsics.areEqual(this.goal, barChartData.goal);
    }

    public final int hashCode() {
        // Only the goal may be null here, and then it adds 0. A null interval, entry list or unit
        // would throw.
        int hashCode = (this.unit.hashCode() + ((this.entries.hashCode() + (this.interval.hashCode() * 31)) * 31)) * 31;
        UiGoal uiGoal = this.goal;
        return hashCode + (uiGoal == null ? 0 : uiGoal.hashCode());
    }

    public final String toString() {
        return "BarChartData(interval=" + this.interval + ", entries=" + this.entries + ", unit=" + this.unit + ", goal=" + this.goal + ")";
    }
}
