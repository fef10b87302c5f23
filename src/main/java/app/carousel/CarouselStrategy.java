/*
 * Abstract base for carousel strategies. It fixes strategyKind at construction and leaves
 * subclasses to report the parent's edge positions, to apply layout steps to an F0.c_2 state, and
 * to build an O.f_2 scroller from one.
 */
package app.carousel;

public abstract class CarouselStrategy {
    public final int strategyKind;

    public CarouselStrategy(int i) {
        this.strategyKind = i;
    }

    public abstract void applyEndLayout(F0.c_2 state);

    public abstract void applyFillEnd(F0.c_2 state);

    public abstract void applyFillStart(F0.c_2 state);

    public abstract void applyScrollState(F0.c_2 state);

    public abstract void applyStartLayout(F0.c_2 state);

    public abstract int parentBottom();

    public abstract int parentLeft();

    public abstract int parentRight();

    public abstract int parentStart();

    public abstract int parentTop();

    public abstract O.f_2 createScroller(F0.c_2 state);
}
