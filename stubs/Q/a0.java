package Q;

/**
 * Stand-in: core's ViewPropertyAnimatorListener under its short names, without the view: a is
 * onAnimationEnd, b onAnimationCancel, c onAnimationStart.
 */
public interface a0 {
    void a();

    void b();

    void c();
}
