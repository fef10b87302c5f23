package Q;

/**
 * Stand-in: core's ViewPropertyAnimatorListener without the view.
 */
public interface ViewPropertyAnimatorListener {
    void onAnimationEnd();

    void onAnimationCancel();

    void onAnimationStart();
}
