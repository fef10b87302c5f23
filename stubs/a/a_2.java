package a;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Stand-in: core's ViewPropertyAnimatorListenerAdapter under its short name (R8 gave it a kind):
 * a, b and c are the end, cancel and start calls, empty here. The library's listener calls are
 * handed on to them.
 */
public abstract class a_2 implements Q.a0, ViewPropertyAnimatorListener {
    public a_2(int kind) {
    }

    /** Navigation's missing saved-state key error, as ActionTask's kind 10 raises it; no job reaches it. */
    public static void M(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'");
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public final void onAnimationStart(View view) {
        c();
    }

    @Override
    public final void onAnimationEnd(View view) {
        a();
    }

    @Override
    public final void onAnimationCancel(View view) {
        b();
    }
}
