package navsupport;

import androidx.navigation.NavOptions;

import app.ui.PickerUtilsKt;

/**
 * Stand-in for the name the navigation calls give the app's default options: the
 * app's own DEFAULT_OPTIONS (PickerUtilsKt), its screens sliding in and out.
 */
public final class NavOptionsDefaults {
    public static final NavOptions defaultOptions = PickerUtilsKt.getDEFAULT_OPTIONS().options;

    private NavOptionsDefaults() {
    }
}
