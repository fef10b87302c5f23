/*
 * Wraps a Kotlin no-argument function, set once, as the snackbar's click action.
 */
package actions;

import kotlin.jvm.functions.Function0;

/**
 * A snackbar's action: what runs when its button is clicked.
 */
public final class SnackbarAction {
    public final Function0 action;

    public SnackbarAction(Function0 action) {
        this.action = action;
    }
}
