/*
 * Describes a goal for display: a count, a goal type and a time unit, compared and hashed by all
 * three.
 */
package app.chart;

public final class UiGoal {
    public final long count;

    public final GoalType type;

    public final TimeUnit unit;

    public UiGoal(long j, GoalType goalType, TimeUnit timeUnit) {
        this.count = j;
        this.type = goalType;
        this.unit = timeUnit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiGoal)) {
            return false;
        }
        UiGoal uiGoal = (UiGoal) obj;
        if (this.count != uiGoal.count) {
            return false;
        }
        if (this.type != uiGoal.type) {
            return false;
        }
        return this.unit == uiGoal.unit;
    }

    public final int hashCode() {
        long j = this.count;
        // Type and unit must both be non-null here. count is folded as its high word XOR its low
        // word before the two multiply-by-31 steps.
        return this.unit.hashCode() + ((this.type.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31);
    }

    public final String toString() {
        return "UiGoal(count=" + count + ", type=" + this.type + ", unit=" + this.unit + ")";
    }
}
