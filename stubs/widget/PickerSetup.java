package widget;

import android.widget.NumberPicker;

import app.ui.PickerUtilsKt;

/** Stand-in: the name the pickers call PickerUtilsKt's configurePicker by; it hands on to it. */
public final class PickerSetup {
    public static void configurePicker(NumberPicker picker, int maxItems, NumberPicker.Formatter formatter) {
        PickerUtilsKt.configurePicker(picker, maxItems, formatter);
    }
}
