/*
 * Supplies parent edge positions from a CarouselLayoutManager, with kind choosing between two sets
 * of rules. Kind 0 adjusts the left and right edges by I() and J() and pins top and start at 0.
 * Other kinds adjust the top and bottom edges by K() and H(), pin left at 0, and let H0() choose a
 * start of n or 0.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import w0.b0_2;

public final class CarouselStrategyAdapter extends CarouselStrategy {
    public final int kind;
    public final CarouselLayoutManager layoutManager;

    public CarouselStrategyAdapter(CarouselLayoutManager carouselLayoutManager, int i) {
        // Kind 1 maps to strategyKind 0; kind 0 and any other value map to 1.
        super(i == 1 ? 0 : 1);
        this.kind = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int parentBottom() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.o;
            default:
                b0_2 manager = this.layoutManager;
                return manager.o - manager.H();
        }
    }

    @Override
    public final int parentLeft() {
        switch (this.kind) {
            case 0:
                return this.layoutManager.I();
            default:
                return 0;
        }
    }

    @Override
    public final int parentRight() {
        switch (this.kind) {
            case 0:
                b0_2 manager = this.layoutManager;
                // For an n of 1080 and a J() of 48, the right edge is 1032.
                return manager.n - manager.J();
            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int parentStart() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.H0() ? carouselLayoutManager.n : 0;
        }
    }

    @Override
    public final int parentTop() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return this.layoutManager.K();
        }
    }
}
