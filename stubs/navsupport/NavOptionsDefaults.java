package navsupport;

import androidx.navigation.NavOptions;

/** Stand-in: the options generated directions navigate with: none (null), so the destination's defaults apply. */
public final class NavOptionsDefaults {
    public static final NavOptions defaultOptions = null;

    private NavOptionsDefaults() {
    }
}
