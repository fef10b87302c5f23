/*
 * Holds a time of day as text: the initial value is the persisted string, falling back to the XML
 * default, and the summary shows that text. The picker reads it through getTime and writes it back
 * through setValueText; the summary changes only when refreshSummary runs afterwards.
 */
package com.jalvoto.skillapp.shared.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * A time of day kept as "HH:mm" text; the settings screen picks it in a time picker.
 */
public final class TimePickerPreference extends DialogPreference {
    public final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private String valueText;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(android.content.res.TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        valueText = getPersistedString((String) defaultValue);
        refreshSummary();
    }

    public final LocalTime getTime() {
        // Parses in the ISO local-time format, so text like "06:30" works; a null or malformed
        // value throws here.
        return LocalTime.parse(valueText);
    }

    public final void setValueText(String value) {
        valueText = value;
        // Stores the text under this preference's key and leaves the summary as it was.
        persistString(value);
    }

    public final void refreshSummary() {
        setSummary(valueText);
    }
}
