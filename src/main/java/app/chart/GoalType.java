/*
 * Maps each Frequency to a day count, two string resources and a picker ceiling. find goes from a
 * Frequency to its constant, and durationFor turns the day count into the largest goal allowed for
 * a unit.
 */
package app.chart;

import app.model.DistanceUnit;
import app.model.DurationUnit;
import app.model.Frequency;
import app.model.MeasureUnit;

import com.jalvoto.skillapp.R;

/**
 * A goal's period as the screens show it, in Frequency's order; value is the model's Frequency.
 */
public enum GoalType {
    /**
     * The day counts are each period's longest case: 31 days for a month and 366 for a year.
     */
    Daily(Frequency.Daily, 1, R.string.goal_daily, R.string.goal_daily_amount),
    Weekly(Frequency.Weekly, 7, R.string.goal_weekly, R.string.goal_weekly_amount),
    Monthly(Frequency.Monthly, 31, R.string.goal_monthly, R.string.goal_monthly_amount),
    Yearly(Frequency.Yearly, 366, R.string.goal_yearly, R.string.goal_yearly_amount),
    // A hundred years stands for a lifetime.
    Lifetime(Frequency.Lifetime, 36525, R.string.goal_lifetime, R.string.goal_lifetime_amount);

    public final Frequency value;
    public final int days;
    public final int label;
    public final int amountLabel;

    GoalType(Frequency value, int days, int label, int amountLabel) {
        this.value = value;
        this.days = days;
        this.label = label;
        this.amountLabel = amountLabel;
    }

    /** The type of a goal's period. */
    public static GoalType find(Frequency value) {
        // A linear search by identity. A null or unmatched value falls through to the exception.
        for (GoalType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown goal period: " + value);
    }

    /** The period's name, as the period picker lists it. */
    public final int labelRes() {
        return label;
    }

    /** The goal's label: the amount (a format argument) and the period. */
    public final int amountLabelRes() {
        return amountLabel;
    }

    /**
     * The largest goal the pickers offer for this period, in the unit's long form: a day's worth
     * of the unit for every day (24 h, 100 km or 1000), less one step of the finest picker column
     * so that column keeps its full range, e.g. 23 h 59 min for Daily.
     */
    public final long durationFor(MeasureUnit unit) {
        if (unit instanceof DurationUnit) {
            // Writing 86_400_000L makes the product long, so even Lifetime fits: 36525 days is
            // about 3.16e12 ms, far past the int range. Weekly gives 604_800_000 − 60_000 =
            // 604_740_000 ms, which is 6 days 23 h 59 min.
            return days * 86_400_000L - 60_000L;
        }
        if (unit instanceof DistanceUnit) {
            // Daily gives 100_000 − 100 = 99_900 m, that is 99.9 km, keeping one tenth-of-a-km
            // step below the full day.
            return days * 100_000L - 100L;
        }
        // Daily gives 999, Weekly 6_999.
        return days * 1000L - 1L;
    }
}
