package a;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Stand-in: core's ViewPropertyAnimatorListenerAdapter (R8 gave it a kind): the end, cancel and
 * start calls are empty here. The library's listener calls are handed on to them.
 */
public abstract class ViewPropertyAnimatorListenerAdapter implements Q.ViewPropertyAnimatorListener, ViewPropertyAnimatorListener {
    public ViewPropertyAnimatorListenerAdapter(int kind) {
    }

    /** Navigation's missing saved-state key error, as ActionTask's kind 10 raises it; no job reaches it. */
    public static void noSavedStateForKey(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'");
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationStart() {
    }

    /**
     * Final here and handed on to the no-view calls, where core's adapter has these as empty
     * overridable methods.
     */
    @Override
    public final void onAnimationStart(View view) {
        onAnimationStart();
    }

    @Override
    public final void onAnimationEnd(View view) {
        onAnimationEnd();
    }

    @Override
    public final void onAnimationCancel(View view) {
        onAnimationCancel();
    }
}
