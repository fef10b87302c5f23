package r1;

import H1.f_2;

import android.content.Context;

import com.jalvoto.skillapp.R;

/**
 * Supplies fixed resource ids for the item layout and the default item margin.
 */
public final class BottomNavigationItemView extends f_2 {
    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override // H1.f_2
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override // H1.f_2
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
