/*
 * Builds the settings screen from the preferences XML and wires its entries. The theme entry
 * applies the night mode as soon as it changes. The action entries each run a SettingsClickAction
 * of their own kind. Time preferences open a Material 24-hour time picker instead of the default
 * dialog.
 */
package com.jalvoto.skillapp.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import app.chart.ThemeMode;
import app.stats.DispatchFunction;
import app.ui.PickerUtilsKt;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.shared.settings.TimePickerPreference;

import hilt.HiltInjectedFragment;
import hilt.SettingsClickAction;

import java.time.LocalTime;

/**
 * The settings screen: theme, when a day starts, backups, the intro, the licenses and the links.
 */
public final class SettingsFragment extends HiltInjectedFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // Returning true lets the preference store the new value; valueOf throws if the value is
        // not a ThemeMode name.
        findPreference("theme").setOnPreferenceChangeListener((preference, value) -> {
            PickerUtilsKt.applyNightMode(ThemeMode.valueOf((String) value));
            return true;
        });
        setClickAction("backup", 0);
        setClickAction("intro", 1);
        setClickAction("licenses", 7);
        setClickAction("source_code", 2);
        setClickAction("review", 3);
        setClickAction("terms", 4);
        setClickAction("privacy_policy", 5);
        setClickAction("feedback", 6);
    }

    private void setClickAction(String key, int kind) {
        // findPreference returns null for a key missing from the XML, and this line then throws.
        findPreference(key).setOnPreferenceClickListener(preference -> {
            new SettingsClickAction(this, kind).invoke();
            // Returning true marks the click as handled.
            return true;
        });
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Other preference types fall back to the library's own dialog.
        if (!(preference instanceof TimePickerPreference)) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        TimePickerPreference timePreference = (TimePickerPreference) preference;
        // The picker opens at the stored time; e.g. "06:30" sets hour 6 and minute 30.
        LocalTime time = timePreference.getTime();
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(time.getHour())
                .setMinute(time.getMinute())
                .build();
        DispatchFunction onPicked = new DispatchFunction(7, timePreference);
        // Only the positive button reports a time; dismissing the picker changes nothing.
        picker.addOnPositiveButtonClickListener(view -> onPicked.invoke(LocalTime.of(picker.getHour(), picker.getMinute())));
        // The preference key serves as the fragment tag.
        picker.show(getChildFragmentManager(), preference.getKey());
    }

    // Opens the link in the string uriRes with action; without an app for it, errorRes is shown.
    public final void launchIntent(int uriRes, int errorRes, String action) {
        try {
            startActivity(new Intent(action, Uri.parse(getString(uriRes))));
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(requireContext(), errorRes, Toast.LENGTH_SHORT).show();
        }
    }
}
