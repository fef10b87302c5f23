package n0;

import androidx.navigation.NavOptions;

/**
 * Stands for androidx.navigation.NavOptions, whose constructor is internal: it builds the real
 * options from the same values through NavOptions.Builder.
 */
public final class F_2 {
    public final NavOptions options;

    public F_2(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive,
            boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.options = new NavOptions.Builder()
                .setLaunchSingleTop(singleTop)
                .setRestoreState(restoreState)
                .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build();
    }
}
