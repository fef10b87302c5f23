/*
 * An abstract base whose subclasses report the picker's unit kind, unit, value and goal period. It
 * also holds stateless static view helpers for resetting a NumberPicker, rounding pixel floats,
 * toggling between VISIBLE and GONE, fetching a drawable and setting the enabled state.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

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
        // Uses getMinValue rather than 0, so a picker whose range starts elsewhere still lands on
        // its first entry.
        picker.setValue(picker.getMinValue());
    }

    /** A length already worked out in pixels, rounded to whole pixels. */
    public static int round(float px) {
        // Math.round rounds halves up: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(px);
    }

    /** Shows the view, or takes it out of the layout. */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** setVisibility, under the name the backup screens' bindings call. */
    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Kotlin's roundToInt: the nearest int, halves rounded up. */
    public static int roundToInt(float value) {
        // Math.round returns 0 for NaN and clamps values past the int range to Integer.MIN_VALUE
        // or Integer.MAX_VALUE.
        return Math.round(value);
    }
}
