/*
 * Base for a picker screen in which a period wheel sets the ranges of two further number pickers.
 * Each picker's count is one more than a bound from computeRange, applied to the selected period's
 * duration converted through valueUnit. Without pickers, the period falls back to Daily. Changing
 * the period rebinds both pickers and resets the picker that fired when the duration is zero.
 * Subclasses supply computeRange and getBaseValue; saved state holds the period index and the long
 * form of the base value.
 */
package app.picker;

import app.chart.GoalType;
import app.model.MeasureUnit;
import kotlin.Pair;
import kotlin.Triple;
import ui.DisplayUtils;
import app.ui.PickerUtilsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import com.jalvoto.skillapp.R;

public abstract class PeriodPickerFragment
        extends BaseFragment
        implements NumberPicker.OnValueChangeListener {

    public final FormatterDelegate emptyFormatter;

    /**
     * Period choices, led by a null entry.
     */
    public static final GoalType[] periods;

    static {
        ArrayList<GoalType> list = new ArrayList<>(2);
        // The null at index 0 means a wheel value of 0 selects no period, which formatValue shows
        // as goal_period_none and which gives a duration of 0.
        list.add(null);
        Collections.addAll(list, GoalType.values());
        periods = list.toArray(new GoalType[list.size()]);
    }

    public final MeasureUnit valueUnit;

    public PeriodPickerFragment(MeasureUnit measureUnit) {
        valueUnit = measureUnit;
        // Created once and shared by any picker that binds with a count of 1 or less.
        emptyFormatter = new FormatterDelegate(this, 1);
    }

    @Override
    public final void bindFirstPicker() {
        int value;
        FormatterDelegate f;

        NumberPicker picker = getFirstPicker();
        value = getFirstPickerCount();
        // A value of 1 or less means the range bound was 0 or below, so the picker is disabled and
        // shares emptyFormatter.
        f = value > 1 ?  new FormatterDelegate(this, 2) : emptyFormatter;
        PickerUtilsKt.configurePicker(picker, value, f);
        picker.setEnabled(value > 1);
    }

    @Override
    public final void bindSecondPicker() {
        int value;
        FormatterDelegate f;

        NumberPicker picker = getSecondPicker();
        value = getSecondPickerCount();
        // Same rule as the first picker, using the second bound of the range.
        f = value > 1 ?  new FormatterDelegate(this, 0) : emptyFormatter;
        PickerUtilsKt.configurePicker(picker, value, f);
        picker.setEnabled(value > 1);
    }

    public abstract Pair computeRange(Object value);

    @Override
    public final int getValueCount() {
        return periods.length;
    }

    @Override
    public final int getFirstPickerCount() {
        GoalType period;
        int amount;

        // Without pickers the period falls back to Daily; a null period contributes a duration of
        // 0L.
        period = hasPickers
                ? periods[getPeriodPicker().getValue()] : GoalType.Daily;
        amount = ((Number)computeRange(
                valueUnit.fromLong(
                        period != null ? period.durationFor(valueUnit) : 0L
                )
        ).getFirst()).intValue();

        // The count covers values 0 to amount. A bound of 5 gives 6 entries and an enabled picker;
        // a bound of 0 gives 1 entry and a disabled one.
        return amount + 1;
    }

    @Override
    public final int getSecondPickerCount() {
        GoalType period;
        int amount;
        period = hasPickers ?
                periods[getPeriodPicker().getValue()] : GoalType.Daily;
        amount = ((Number)computeRange(
                valueUnit.fromLong(
                        period != null ? period.durationFor(valueUnit) : 0L
                )
        ).getSecond()).intValue();

        return amount + 1;
    }

    @Override
    public final String formatValue(int value) {
        GoalType period;
        Context context;
        String str;
        context = requireContext();
        period = periods[value];
        str =  context.getString(period != null ? period.labelRes() : R.string.goal_period_none);
        return str;
    }

    @Override
    public final void onValueChange(
            NumberPicker picker,
            int i,
            int i2
    ) {
        GoalType period;
        getFirstPicker().clearFocus();
        getSecondPicker().clearFocus();
        bindFirstPicker();
        bindSecondPicker();

        if (hasPickers) {
            period = periods[getPeriodPicker().getValue()];
        } else {
            period = GoalType.Daily;
        }

        // A duration of zero arises from the null period or from a period whose durationFor
        // returns 0.
        if ((period != null
                ? period.durationFor(valueUnit)
                : 0L)
                == 0L) {
            DisplayUtils.resetPicker(picker);
        }
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        if (hasPickers) {
            // FOCUS_BLOCK_DESCENDANTS keeps the wheel's inner text field from taking focus, and
            // wrapping is turned off, so the null entry stays at the top.
            getPeriodPicker().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            getPeriodPicker().setWrapSelectorWheel(false);
            getPeriodPicker().setOnValueChangedListener(this);
        }
    }

    @Override
    public final Triple restoreSelection(Bundle bundle) {
        // A missing key reads as 0, so the range is computed from valueUnit.fromLong(0).
        long period = bundle.getLong("COUNT", 0L);
        Pair range = computeRange(valueUnit.fromLong(period));
        Integer first = bundle.getInt("FIRST_PICKER_VALUE", 0);
        Object second = range.getSecond();
        Object first2 =  range.getFirst();
        // The triple holds the saved period index, followed by the first and second bounds of the
        // recomputed range.
        return new Triple(first, first2, second);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // restoreSelection reads both keys back, and COUNT is rebuilt through valueUnit.fromLong.
        bundle.putInt("FIRST_PICKER_VALUE", getPeriodPicker().getValue());
        bundle.putLong("COUNT", valueUnit.toLong(getBaseValue()));
    }

    public abstract Object getBaseValue();

}
