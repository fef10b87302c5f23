/*
 * Serves as the animator listener in two roles chosen by kind. For a ViewAnimationSet it counts
 * finished animators, so the set's own listener hears one start and one end per run. For a
 * ToolbarWidgetWrapper it shows the toolbar when an animation starts and applies a stored
 * visibility when it ends, unless a cancel came first. Each constructor fixes kind together with
 * the target type, so the casts in every handler match the object the callback was built with.
 */
package animation;

import Q.ViewPropertyAnimatorListener;

import n.ToolbarWidgetWrapper;

// Kind 0 tracks the animators of a ViewAnimationSet; kind 1 toggles the visibility of a wrapped view.
public final class AnimationCallback extends a.ViewPropertyAnimatorListenerAdapter {

    /**
     * Either the ViewAnimationSet (kind 0) or the ToolbarWidgetWrapper (kind 1); each handler
     * casts it according to kind.
     */
    public final Object target;

    // Kind 0: number of finished animators. Kind 1: visibility applied when the animation ends.
    public int value;

    // Kind 0: start already reported. Kind 1: animation was canceled.
    public boolean triggered;
    public final int kind;

    public AnimationCallback(ViewAnimationSet set) {
        super(0);
        this.kind = 0;
        this.target = set;
        this.triggered = false;
        this.value = 0;
    }

    public AnimationCallback(ToolbarWidgetWrapper viewWrapper, int visibility) {
        super(0);
        this.kind = 1;
        this.target = viewWrapper;
        this.value = visibility;
        this.triggered = false;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                int ended = this.value + 1;
                this.value = ended;
                ViewAnimationSet set = (ViewAnimationSet) this.target;
                // With three animators the listener fires only on the third end, and then the
                // counter and start flag reset so the next run reports a fresh start and end.
                if (ended == set.animators.size()) {
                    ViewPropertyAnimatorListener animationListener = set.listener;
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                    this.value = 0;
                    this.triggered = false;
                    // Clearing running here lets start() run the set again once every animator has
                    // finished.
                    set.running = false;
                    break;
                }
                break;
            default:
                // A canceled animation leaves the toolbar as it is instead of applying the final
                // visibility.
                if (!this.triggered) {
                    ((ToolbarWidgetWrapper) this.target).mToolbar.setVisibility(this.value);
                    break;
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel() {
        // Only kind 1 records a cancel; kind 0 ignores it and keeps its count.
        switch (this.kind) {
            case 1:
                this.triggered = true;
                break;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.kind) {
            case 0:
                // Every animator calls onAnimationStart() on start, but the listener hears about the start only
                // once per run.
                if (!this.triggered) {
                    this.triggered = true;
                    ViewPropertyAnimatorListener animationListener = ((ViewAnimationSet) this.target).listener;
                    if (animationListener != null) {
                        animationListener.onAnimationStart();
                        break;
                    }
                }
                break;
            default:
                ((ToolbarWidgetWrapper) this.target).mToolbar.setVisibility(0);
                break;
        }
    }
}
