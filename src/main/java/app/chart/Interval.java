/*
 * Each constant ties a PeriodInterval to its Frequency, its PeriodType, how many bars exist and
 * how many fit on screen. from and find map a PeriodInterval back to its constant. scaleRange
 * derives the zoom from count and visible, and rangeEndingAt turns count into the days the chart
 * loads.
 */
package app.chart;

import app.calendar.period.PeriodType;
import app.model.DailyInterval;
import app.model.Frequency;
import app.model.MonthlyInterval;
import app.model.PeriodInterval;
import app.model.WeeklyInterval;
import app.model.YearlyInterval;
import app.ranges.ScaleRange;

import java.time.LocalDate;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

/**
 * A grouping the bar chart offers: each bar is one day, week, month or year. value is the goal
 * period drawn on it; the chart shows the last count periods, visible of them at a time.
 */
public enum Interval {
    /**
     * Daily gives 28 bars with 7 on screen; Weekly gives 26 bars with 7 on screen.
     */
    Daily(DailyInterval.INSTANCE, Frequency.Daily, PeriodType.Companion.getDAILY(), 28, 7),
    Weekly(WeeklyInterval.INSTANCE, Frequency.Weekly, PeriodType.Companion.getWEEKLY(), 26, 7),
    Monthly(MonthlyInterval.INSTANCE, Frequency.Monthly, PeriodType.Companion.getMONTHLY(), 24, 6),
    Yearly(YearlyInterval.INSTANCE, Frequency.Yearly, PeriodType.Companion.getYEARLY(), 10, 10);

    public final PeriodInterval unit;
    public final Frequency value;
    private final PeriodType period;
    public final int count;
    public final int visible;

    Interval(PeriodInterval unit, Frequency value, PeriodType period, int count, int visible) {
        this.unit = unit;
        this.value = value;
        this.period = period;
        this.count = count;
        this.visible = visible;
    }

    public static Interval from(PeriodInterval unit) {
        for (Interval interval : values()) {
            // Matched by identity against the interval singletons; anything else, null included,
            // ends in the exception.
            if (interval.unit == unit) {
                return interval;
            }
        }
        throw new IllegalArgumentException("Unknown interval: " + unit);
    }

    /** The same lookup under the name the bar stage (UsageFlowMapper) calls. */
    public static Interval find(PeriodInterval unit) {
        return from(unit);
    }

    public final PeriodType period() {
        return period;
    }

    /** Zoomed so that visible bars fill the width; 28 days show 7 at a time. */
    public final ScaleRange scaleRange() {
        // The cast to float keeps the fraction: Weekly gives 26/7 ≈ 3.71, where integer division
        // would give 3. Daily and Monthly give 4, and Yearly gives 1, which means no zoom.
        float scale = (float) count / visible;
        return new ScaleRange(scale, scale);
    }

    /** The days of the last count periods, the one holding today included. */
    public final ClosedRange<LocalDate> rangeEndingAt(LocalDate today) {
        // Starts at the period start unit gives for today, moved back count − 1 steps. Weekly
        // steps back 25 weeks from this week's start, so the range covers 26 weeks. The range ends
        // at today, not at the end of the current period.
        LocalDate start = unit.startOf(today).minus(count - 1, unit.stepUnit());
        return RangesKt.rangeTo(start, today);
    }
}
