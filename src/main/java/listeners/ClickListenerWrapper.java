/*
 * Forwards a click on a view to target by invoking its action. target must be a SnackbarAction:
 * onClick casts it on every click, so any other object throws ClassCastException.
 */
package listeners;

import android.view.View;

import actions.SnackbarAction;

/**
 * A click listener handing the click on to the wrapped target; kind 4 runs a snackbar's action.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((SnackbarAction) target).action.invoke();
    }
}
