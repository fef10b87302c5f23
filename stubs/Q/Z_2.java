package Q;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Stand-in: core's ViewPropertyAnimatorCompat under its short names: a is the animated view, b
 * cancel, c setDuration and d setListener. Each hands on to the real one.
 */
public final class Z_2 {
    public final WeakReference<View> a;
    private final ViewPropertyAnimatorCompat animator;

    public Z_2(View view) {
        a = new WeakReference<>(view);
        animator = ViewCompat.animate(view);
    }

    public void b() {
        animator.cancel();
    }

    public void c(long duration) {
        animator.setDuration(duration);
    }

    public void d(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }
}
