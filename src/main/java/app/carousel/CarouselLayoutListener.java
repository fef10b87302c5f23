/*
 * Listens for layout changes on a view. When the view's bounds move or resize, it posts a q
 * runnable, built from 14 and the stored CarouselLayoutManager, to run later through that view.
 */
package app.carousel;

import E1.q;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Identical old and new edges mean nothing changed, so no work is queued.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        view.post(new q(14, carouselLayoutManager));
    }
}
