package Q;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Stand-in: core's ViewPropertyAnimatorCompat with its animated view (mView) open. Each call
 * hands on to the real one.
 */
public final class ViewPropertyAnimatorCompat {
    public final WeakReference<View> mView;
    private final androidx.core.view.ViewPropertyAnimatorCompat animator;

    public ViewPropertyAnimatorCompat(View view) {
        mView = new WeakReference<>(view);
        animator = ViewCompat.animate(view);
    }

    public void cancel() {
        animator.cancel();
    }

    /**
     * Returns nothing here, where core's setDuration and setListener return the animator for
     * chaining.
     */
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }
}
