/*
 * Each constant pairs a model MeasureUnit with a title and a count noun. from and find map a unit
 * back to its constant. format, toStoredValue and valueFormatter turn counts into text or stored
 * values. show and showGoalPicker choose a picker through newPicker, preset its value and attach a
 * confirm handler before showing it.
 */
package app.chart;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.model.DistanceUnit;
import app.model.DurationUnit;
import app.model.Goal;
import app.model.MeasureUnit;
import app.model.TimesUnit;
import app.picker.CustomPickerFragment;
import app.picker.DurationPickerFragment;
import app.picker.GoalValue;
import app.picker.PeriodPickerFragment;
import app.picker.RegularValue;
import app.picker.TenthsPickerFragment;

import chart.format.ValueFormatter;

import com.jalvoto.skillapp.R;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * The unit a skill is counted in, as the screens show it: its title, the noun a count takes, how a
 * count reads and the picker that edits a goal in it. The unit dropdown lists the constants in
 * this order.
 */
public enum TimeUnit {
    /**
     * Millis has no noun (0); format gives it its own branch, so the noun is never looked up.
     */
    Millis(DurationUnit.INSTANCE, R.string.unit_time, 0),
    Meters(DistanceUnit.INSTANCE, R.string.unit_distance, R.string.unit_km),
    Times(TimesUnit.TIMES, R.string.unit_count, R.string.unit_times),
    Pages(TimesUnit.PAGES, R.string.unit_pages_title, R.string.unit_pages),
    Steps(TimesUnit.STEPS, R.string.unit_steps_title, R.string.unit_steps),
    Reps(TimesUnit.REPS, R.string.unit_reps_title, R.string.unit_reps),
    Kilograms(TimesUnit.KILOGRAMS, R.string.unit_weight, R.string.unit_kg),
    Calories(TimesUnit.CALORIES, R.string.unit_calories_title, R.string.unit_calories);

    public final MeasureUnit measureUnit;
    public final int title;
    public final int noun;

    TimeUnit(MeasureUnit measureUnit, int title, int noun) {
        this.measureUnit = measureUnit;
        this.title = title;
        this.noun = noun;
    }

    /** Units are matched by identity: each model unit has exactly one constant. */
    public static TimeUnit from(MeasureUnit unit) {
        for (TimeUnit timeUnit : values()) {
            if (timeUnit.measureUnit == unit) {
                return timeUnit;
            }
        }
        // Reached for null or for a unit no constant holds.
        throw new NoSuchElementException("No TimeUnit for " + unit);
    }

    /** The same lookup under the name the chart stages (UsageFlowMapper) call. */
    public static TimeUnit find(MeasureUnit unit) {
        return from(unit);
    }

    /** The unit's name, as the record details menu titles its unit item and the pickers show it. */
    public final int titleRes() {
        return title;
    }

    /** The noun a count of this unit takes, or 0 for time, which reads as hours and minutes. */
    public final int count() {
        return noun;
    }

    /**
     * Opens the picker for a record's count in this unit, preset to count; confirming hands the
     * callback the chosen count (a Long) when it is above 0. The flag is not read.
     */
    public final void show(FragmentManager fragmentManager, long count, boolean flag, Function1 callback) {
        // A new picker on every call, so each dialog carries its own value and listener.
        PeriodPickerFragment picker = newPicker();
        picker.value = new RegularValue(count, measureUnit);
        // The handler is added before show, so a confirm can never arrive without it.
        picker.confirmListeners.add(new ClickHandler(picker, 0, callback));
        // Shown under the tag RecordPicker, which the fragment manager can look it up by.
        picker.show(fragmentManager, "RecordPicker");
    }

    /** The picker of this unit's values: hours and minutes, tenths, or whole counts. */
    private PeriodPickerFragment newPicker() {
        if (this == Millis) {
            return new DurationPickerFragment();
        }
        return this == Meters ? new TenthsPickerFragment() : new CustomPickerFragment(measureUnit);
    }

    /** A count in the unit's long form (ms, metres or times) as text, e.g. "2 h 30 min". */
    public final String format(long value, Context context) {
        switch (this) {
            case Millis: {
                // Seconds and milliseconds are dropped: 90_000 ms counts as 1 min.
                Duration duration = Duration.ofMillis(value);
                String hours = context.getString(R.string.time_in_hours, String.valueOf(duration.toHours()));
                String mins = context.getString(R.string.time_in_mins, String.valueOf(duration.toMinutesPart()));
                // Zero hours shows minutes alone, so 1_800_000 ms reads as the minutes text for
                // 30. A value of 0 also takes this branch.
                if (duration.toHours() == 0L) {
                    return mins;
                }
                // Whole hours drop the minutes part: 3_600_000 ms reads as 1 h only. 9_000_000 ms
                // reads as 2 h followed by 30 min, separated by a space.
                return duration.toMinutesPart() == 0 ? hours : hours + " " + mins;
            }
            case Meters:
                // Metres are shown as km with at most one decimal: 2500 gives 2.5 and 3000 gives
                // 3.
                return context.getString(R.string.distance_in_km, new DecimalFormat("0.#").format(value / 1000.0));
            default:
                // Example: 12 reps reads as 12 followed by the reps noun.
                return value + " " + context.getString(noun);
        }
    }

    /** A count typed in hours, km or the unit's noun, in the unit's long form (ms, metres or times). */
    public final long toStoredValue(long value) {
        switch (this) {
            case Millis:
                // Hours become ms: 2 gives 7_200_000. Minutes can't be expressed this way.
                return value * 3_600_000L;
            case Meters:
                // km become metres: 5 gives 5000.
                return value * 1000L;
            default:
                return value;
        }
    }

    /**
     * Opens the goal picker for this unit with goal preset (null for none); confirming hands the
     * callback the chosen Goal, or null when no period is chosen.
     */
    public final void showGoalPicker(FragmentManager fragmentManager, Goal goal, Function1 callback) {
        PeriodPickerFragment picker = newPicker();
        // GoalValue takes a null goal as it is, so the picker opens with no goal set.
        picker.value = new GoalValue(goal, measureUnit);
        // This ClickHandler constructor takes the callback first and the picker second, unlike the
        // one show uses.
        picker.confirmListeners.add(new ClickHandler(callback, picker));
        // Shown under the tag GoalPicker.
        picker.show(fragmentManager, "GoalPicker");
    }

    /** Writes a chart value, a count in this unit, as format does. */
    public final ValueFormatter valueFormatter(Context context) {
        return new ValueFormatter() {
            @Override
            public String format(float value) {
                // The cast drops any fraction of the chart's float, so 2.9 formats as 2.
                return TimeUnit.this.format((long) value, context);
            }
        };
    }
}
