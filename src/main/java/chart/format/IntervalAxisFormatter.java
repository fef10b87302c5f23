/*
 * Turns a bar's x value into its axis label by counting steps from the interval unit's epoch
 * period.
 */
package chart.format;

import app.chart.Interval;

import java.time.LocalDate;

/**
 * Labels the bar chart's x axis: x counts the interval's periods since the epoch, and each bar is
 * labelled with the period it stands for, e.g. "12\nMar" for a day.
 */
public final class IntervalAxisFormatter extends ValueFormatter {
    public final Interval interval;

    public IntervalAxisFormatter(Interval interval) {
        this.interval = interval;
    }

    @Override
    public final String format(float value) {
        // x is truncated toward zero: 3.7 becomes 3, labelling the period three steps after the
        // one containing 1970-01-01.
        LocalDate epoch = interval.unit.startOf(LocalDate.ofEpochDay(0L));
        return interval.period().formatHeader(epoch.plus((long) value, interval.unit.stepUnit()));
    }
}
