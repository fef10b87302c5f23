/*
 * Groups view property animators so they start and cancel together under a shared duration,
 * interpolator and listener. start applies those settings to each animator, registers the one
 * shared AnimationCallback when a listener is set, and marks the set running. The callback clears
 * running once every animator has ended, and cancel clears it at once.
 */
package animation;

import Q.ViewPropertyAnimatorCompat;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationSet {

    public BaseInterpolator interpolator;

    public final ArrayList animators = new ArrayList();

    public final AnimationCallback callback = new AnimationCallback(this);

    public a.ViewPropertyAnimatorListenerAdapter listener = null;

    public boolean running = false;

    /**
     * A negative value means no duration is set, so each animator keeps its own.
     */
    public long duration = -1;

    public final void cancel() {
        if (this.running) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((ViewPropertyAnimatorCompat) it.next()).cancel();
            }
            this.running = false;
        }
    }

    public final void start() {
        // Starting while running does nothing, so animators are not restarted mid-run.
        if (this.running) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ViewPropertyAnimatorCompat viewAnimator = (ViewPropertyAnimatorCompat) it.next();
            long time = this.duration;
            if (time >= 0) {
                viewAnimator.setDuration(time);
            }
            BaseInterpolator baseInterpolator = this.interpolator;
            if (baseInterpolator != null) {
                View view = (View) viewAnimator.mView.get();
                if (view != null) {
                    view.animate().setInterpolator(baseInterpolator);
                }
            }
            if (this.listener != null) {
                // All animators share one callback, which counts their ends against
                // animators.size().
                viewAnimator.setListener(this.callback);
            }
            View view = (View) viewAnimator.mView.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }
}
