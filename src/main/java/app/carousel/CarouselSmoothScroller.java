/*
 * A smooth scroller whose behaviour is picked by kind. Kind 0 wraps a CarouselLayoutManager and
 * reports zero offsets and no scroll vector. Kind 1 wraps a P_2 and sets its own speed, duration
 * cap and final action. Every other method and kind pair falls back to L. The owner field holds
 * whatever object the chosen kind casts it to, so a mismatched pair fails with ClassCastException.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import w0.L;
import w0.P_2;
import w0.l0_2;

public final class CarouselSmoothScroller extends L {
    public final int kind;
    public final Object owner;

    public CarouselSmoothScroller(Object obj, Context context, int i) {
        super(context);
        this.kind = i;
        this.owner = obj;
    }

    @Override // w0.L
    public final int b(View view, int i) {
        switch (this.kind) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.b(view, i);
        }
    }

    @Override // w0.L
    public final int c(View view, int i) {
        switch (this.kind) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.c(view, i);
        }
    }

    @Override // w0.L
    public final float d(DisplayMetrics displayMetrics) {
        switch (this.kind) {
            case 1:
                // The result scales inversely with screen density: for a densityDpi of 400 this
                // returns 100 / 400 = 0.25.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override // w0.L
    public final int e(int i) {
        switch (this.kind) {
            case 1:
                return Math.min(100, super.e(i));
            default:
                return super.e(i);
        }
    }

    @Override // w0.L
    public final PointF f(int i) {
        switch (this.kind) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return null;
            default:
                return super.f(i);
        }
    }

    @Override // w0.L
    public final void h(View view, l0_2 action) {
        switch (this.kind) {
            case 1:
                P_2 snapHelper = (P_2) this.owner;
                // The returned two-element array is read as dx, then dy.
                int[] distances = snapHelper.a(snapHelper.a.getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // Duration comes from the larger absolute distance. For dx -300 and dy 40, e(300)
                // is used; if that yields 80, then 80 / 0.3356 ≈ 238.4, which rounds up to 239.
                // The min in e keeps the input here at 100 or less.
                int duration = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // A zero or negative duration leaves action untouched.
                if (duration > 0) {
                    DecelerateInterpolator decelerateInterpolator = this.j;
                    action.a = dx;
                    action.b = dy;
                    action.c = duration;
                    action.e = decelerateInterpolator;
                    action.f = true;
                    return;
                }
                return;
            default:
                super.h(view, action);
                return;
        }
    }
}
