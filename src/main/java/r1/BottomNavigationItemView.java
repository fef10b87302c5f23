package r1;

import H1.f_2;

import android.content.Context;

/**
 * Supplies fixed resource ids for the item layout and the default item margin.
 */
public final class BottomNavigationItemView extends f_2 {
    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override // H1.f_2
    public int getItemDefaultMarginResId() {
        return 2131165315;
    }

    @Override // H1.f_2
    public int getItemLayoutResId() {
        return 2131492902;
    }
}
