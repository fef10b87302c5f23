/*
 * Subclasses supply the columns' counts, labels and binding, and how a saved Bundle becomes a
 * selection. onCreateView reads value at once, so it must be set before the view is created; it
 * inflates the layout and wires the buttons. onViewCreated then restores or seeds the selection
 * and sets the wheels in a fixed order: period, then the columns' ranges, then their values.
 * Listeners sit in insertion-ordered sets, so each one runs once and in the order it was added.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.chart.TimeUnit;
import app.model.Frequency;
import app.ui.PickerUtilsKt;

import base.UnitBase;

import com.jalvoto.skillapp.R;

import java.util.LinkedHashSet;

import kotlin.Triple;

import ui.DisplayUtils;

/**
 * A dialog of up to three number pickers: the goal period, shown only for a goal, then two columns
 * for the value, e.g. hours and minutes. Confirm and cancel run their listeners, then close it.
 */
public abstract class BaseFragment extends DialogFragment {
    public final LinkedHashSet<View.OnClickListener> confirmListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener> cancelListeners = new LinkedHashSet<>();
    /** The GoalValue or RegularValue the dialog opens with; set before it is shown. */
    public DisplayUtils value;
    /**
     * Set in onCreateView from the unit type's isHours; the period wheel is shown and configured
     * only when it is true.
     */
    public boolean hasPickers;
    private NumberPicker periodPicker;
    private NumberPicker firstPicker;
    private NumberPicker secondPicker;

    public abstract void bindFirstPicker();

    public abstract void bindSecondPicker();

    public abstract int getValueCount();

    public abstract int getFirstPickerCount();

    public abstract int getSecondPickerCount();

    public abstract String formatValue(int value);

    public abstract String formatHours(int hours);

    public abstract String formatMinutes(int mins);

    /** The period index and the two columns' values held in bundle. */
    public abstract Triple restoreSelection(Bundle bundle);

    /** Whether the second column is shown. */
    public boolean hasDecimal() {
        return true;
    }

    public final NumberPicker getPeriodPicker() {
        return periodPicker;
    }

    public final NumberPicker getFirstPicker() {
        return firstPicker;
    }

    public final NumberPicker getSecondPicker() {
        return secondPicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UnitBase unitType = value.getUnitType();
        // The unit picks the title and hint resources below.
        TimeUnit unit = TimeUnit.from(value.getUnit());
        hasPickers = unitType.isHours();
        View view = inflater.inflate(R.layout.picker_dialog, container, false);
        ((TextView) view.findViewById(R.id.pickerTitle)).setText(unitType.getTitleResId(unit));
        TextView hint = view.findViewById(R.id.pickerHint);
        int hintRes = unitType.getHintResId(unit);
        // A hint id of zero or below means there is no hint, so the view is hidden rather than
        // left empty.
        if (hintRes > 0) {
            hint.setText(hintRes);
        } else {
            hint.setVisibility(View.GONE);
        }
        periodPicker = view.findViewById(R.id.periodPicker);
        firstPicker = view.findViewById(R.id.firstPicker);
        secondPicker = view.findViewById(R.id.secondPicker);
        // The wheels' own filter would keep only the digits of their formatters' labels.
        for (NumberPicker picker : new NumberPicker[]{periodPicker, firstPicker, secondPicker}) {
            // All three wheels get this, the hidden period wheel included.
            PickerUtilsKt.fixPickerInput(picker);
        }
        view.findViewById(R.id.cancelButton).setOnClickListener(new ClickHandler(this, 0));
        // The confirm handler is built once here and reused on every click.
        ClickHandler confirm = new ClickHandler(this, 1);
        view.findViewById(R.id.confirmButton).setOnClickListener(v -> {
            // A wheel keeps a typed number only when it loses focus, so focus is cleared before
            // the confirm listeners read the wheels.
            for (NumberPicker picker : new NumberPicker[]{periodPicker, firstPicker, secondPicker}) {
                picker.clearFocus();
            }
            confirm.onClick(v);
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null savedInstanceState means the dialog is being recreated, and its saved wheel
        // positions win over value.
        Bundle state = savedInstanceState;
        if (state == null) {
            // The opening value, under the keys onSaveInstanceState writes; period index 0 is no
            // period.
            state = new Bundle();
            Frequency type = value.getGoalType();
            // A goal type with ordinal 1 gives index 2; a missing goal type gives 0.
            state.putInt("FIRST_PICKER_VALUE", type == null ? 0 : type.ordinal() + 1);
            // COUNT holds the raw value, which restoreSelection splits into the two columns.
            state.putLong("COUNT", value.getValue());
        }
        Triple selection = restoreSelection(state);
        periodPicker.setVisibility(hasPickers ? View.VISIBLE : View.GONE);
        if (hasPickers) {
            PickerUtilsKt.configurePicker(periodPicker, getValueCount(), new FormatterAdapter(this, 0));
            // The Triple's first item must be an Integer, or the cast throws.
            periodPicker.setValue((Integer) selection.getFirst());
        }
        // The columns' ranges follow the period, so they are bound after it is set.
        bindFirstPicker();
        bindSecondPicker();
        // With hasDecimal false, the second wheel is hidden but still bound and set below.
        secondPicker.setVisibility(hasDecimal() ? View.VISIBLE : View.GONE);
        // Values are set only after both columns are bound, so their ranges already exist.
        firstPicker.setValue((Integer) selection.getSecond());
        secondPicker.setValue((Integer) selection.getThird());
    }
}
