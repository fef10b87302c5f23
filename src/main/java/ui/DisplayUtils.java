package ui;

import android.widget.NumberPicker;

import app.model.Frequency;
import app.model.MeasureUnit;

import base.UnitBase;

/**
 * The value a picker dialog opens with: its kind of picker, unit, count and goal period.
 */
public abstract class DisplayUtils {
    public abstract UnitBase getUnitType();

    public abstract MeasureUnit getUnit();

    public abstract long getValue();

    public abstract Frequency getGoalType();

    /** Moves the picker back to its first entry. */
    public static void resetPicker(NumberPicker picker) {
        picker.setValue(picker.getMinValue());
    }

    /** Kotlin's roundToInt: the nearest int, halves rounded up. */
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
