/*
 * Lays out the navigation bar's item views in a single row. onMeasure divides the offered width
 * among visible children, stores each child's width in O, and then measures every child at exactly
 * that width. It splits the width evenly, except when shifting applies and N is set: then the
 * selected item gets a wider share. onLayout places the children side by side using only their
 * measured widths, so it depends on a measure pass having run first. N comes from
 * setItemHorizontalTranslationEnabled.
 */
package r1;

import H1.i_2;

import Q.T_2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import m.m_2;

public final class BottomNavigationMenuView extends i_2 {
    /**
     * Per-child widths from the latest onMeasure, indexed by child position. Only onMeasure reads
     * and writes this list.
     */
    public final ArrayList O = new ArrayList();
    /**
     * When true, and shifting applies, the selected item is sized apart from the others.
     */
    public boolean N;
    /**
     * Lower bound on the selected item's width in the shifting case.
     */
    public final int M;
    /**
     * Upper bound on the selected item's width, and on each item's width in the even split.
     */
    public final int L;
    /**
     * Width set aside for each inactive item when the selected item's width is capped.
     */
    public final int K;
    /**
     * Upper bound on each inactive item's width in the shifting case.
     */
    public final int J;

    public BottomNavigationMenuView(Context context) {
        super(context);
        // Wraps its content and centres in the parent (17 is Gravity.CENTER).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        // The four dimensions are read once, in the constructor. A later configuration change does
        // not refresh them in this instance.
        this.J = resources.getDimensionPixelSize(2131165312);
        this.K = resources.getDimensionPixelSize(2131165313);
        this.L = resources.getDimensionPixelSize(2131165306);
        this.M = resources.getDimensionPixelSize(2131165307);
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        // width and height are this view's own size, so children are placed in local coordinates
        // starting at 0.
        int width = right - left;
        int height = bottom - top;
        int offset = 0;
        // Visible children sit side by side at the full height; offset grows by each measured
        // width.
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // 8 is View.GONE: gone children take no space and do not move offset.
            if (child.getVisibility() != 8) {
                WeakHashMap viewMap = T_2.a;
                // Direction 1 is right-to-left, so children are placed from the right edge inward.
                if (getLayoutDirection() == 1) {
                    // Example: with width 1000, a first visible child 334 wide spans 666 to 1000,
                    // and the next child ends at 666.
                    int end = width - offset;
                    child.layout(end - child.getMeasuredWidth(), 0, end, height);
                } else {
                    child.layout(offset, 0, child.getMeasuredWidth() + offset, height);
                }
                offset += child.getMeasuredWidth();
            }
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        m_2 menu = getMenu();
        // Only the sizes of the two specs are used, not their modes.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.l().size();
        int childCount = getChildCount();
        ArrayList widths = this.O;
        // Cleared on every pass; slot i holds child i's width, with 0 for gone children, so later
        // lookups by child index line up.
        widths.clear();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY, so every child gets the full height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Shifting applies in mode 0, or in mode -1 with more than three visible menu items.
        boolean shifting = labelVisibilityMode == 0 || (labelVisibilityMode == -1 && visibleCount > 3);
        int activeMaxWidth = this.L;
        // When N is false, the shifting case still takes the even split below.
        if (shifting && this.N) {
            View selected = getChildAt(getSelectedItemPosition());
            int activeWidth = this.M;
            if (selected.getVisibility() != 8) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST: the selected item measures its
                // content, capped at L.
                selected.measure(View.MeasureSpec.makeMeasureSpec(activeMaxWidth, Integer.MIN_VALUE), heightSpec);
                // Example: with M 200, a selected item whose content measures 260 gives
                // activeWidth 260, and one that measures 150 keeps 200.
                activeWidth = Math.max(activeWidth, selected.getMeasuredWidth());
            }
            // visibleCount comes from the menu, not from child visibility; only the selected
            // child's visibility is subtracted.
            int inactiveCount = visibleCount - (selected.getVisibility() != 8 ? 1 : 0);
            // Example: width 1001, K 100, four inactive, activeWidth 300, L 400 gives active 300,
            // remaining 701, inactive min(175, J); with J 200 that is 175 and extra 1.
            int activeItemWidth = Math.min(width - (this.K * inactiveCount), Math.min(activeWidth, activeMaxWidth));
            int remaining = width - activeItemWidth;
            // Dividing by 1 when no items are inactive avoids division by zero.
            int inactiveItemWidth = Math.min(remaining / (inactiveCount != 0 ? inactiveCount : 1), this.J);
            // With the J cap, extra can be larger than the number of visible children. Pixels left
            // over after each child has taken one stay unassigned.
            int extra = remaining - (inactiveCount * inactiveItemWidth);
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index).getVisibility() != 8) {
                    // The selected child can also take a leftover pixel if it comes early in index
                    // order.
                    int itemWidth = index == getSelectedItemPosition() ? activeItemWidth : inactiveItemWidth;
                    // Leftover pixels go one each to the first visible children in index order.
                    if (extra > 0) {
                        extra--;
                        itemWidth++;
                    }
                    widths.add(Integer.valueOf(itemWidth));
                } else {
                    widths.add(0);
                }
            }
        } else {
            // Example: width 1000, three items, L 400 gives 333 each, and the one leftover pixel
            // makes the first child 334.
            int itemWidth = Math.min(width / (visibleCount == 0 ? 1 : visibleCount), activeMaxWidth);
            int extra = width - (visibleCount * itemWidth);
            // Leftover pixels go only to children that are not gone, even though visibleCount came
            // from the menu.
            for (int index = 0; index < childCount; index++) {
                int childWidth = 0;
                if (getChildAt(index).getVisibility() != 8) {
                    childWidth = itemWidth;
                    if (extra > 0) {
                        extra--;
                        childWidth++;
                    }
                }
                widths.add(Integer.valueOf(childWidth));
            }
        }
        int totalWidth = 0;
        // Gone children are not measured and add nothing to totalWidth.
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != 8) {
                // With EXACTLY, each child takes exactly the width stored for it in O.
                child.measure(View.MeasureSpec.makeMeasureSpec(((Integer) widths.get(index)).intValue(), 1073741824), heightSpec);
                // The measured width is written back to the layout params.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the children, so it can be less than the offered width
        // when caps apply.
        setMeasuredDimension(totalWidth, height);
    }

    /**
     * Requests no new layout. The value takes effect on the next onMeasure.
     */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.N = enabled;
    }
}
