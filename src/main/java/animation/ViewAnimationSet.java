package animation;

import Q.Z_2;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationSet {

    public BaseInterpolator interpolator;

    public final ArrayList animators = new ArrayList();

    public final AnimationCallback callback = new AnimationCallback(this);

    public a.a_2 listener = null;

    public boolean running = false;

    /**
     * -1 means no duration was set; only values of 0 or more are passed to the animators.
     */
    public long duration = -1;

    public final void cancel() {
        if (this.running) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((Z_2) it.next()).b();
            }
            this.running = false;
        }
    }

    public final void start() {
        // Calling start() again while running does nothing.
        if (this.running) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            Z_2 viewAnimator = (Z_2) it.next();
            long time = this.duration;
            if (time >= 0) {
                viewAnimator.c(time);
            }
            BaseInterpolator baseInterpolator = this.interpolator;
            if (baseInterpolator != null) {
                View view = (View) viewAnimator.a.get();
                if (view != null) {
                    view.animate().setInterpolator(baseInterpolator);
                }
            }
            // The callback is attached only when a listener exists, so without one running stays
            // true until cancel().
            if (this.listener != null) {
                viewAnimator.d(this.callback);
            }
            // An animator whose view is null is skipped.
            View view = (View) viewAnimator.a.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }
}
