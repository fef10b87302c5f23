package n0;

/**
 * Stands for androidx.navigation.NavOptions, whose constructor is internal: it builds the real
 * options from the same values through NavOptions.Builder.
 */
public final class NavOptions {
    /**
     * This class is not itself a NavOptions; callers hand the navigation library the options built
     * here.
     */
    public final androidx.navigation.NavOptions options;

    public NavOptions(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive,
            boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.options = new androidx.navigation.NavOptions.Builder()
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
