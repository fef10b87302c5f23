/*
 * An item view for the navigation bar. It changes only which layout NavigationBarItemView inflates
 * for an item and which dimension gives the item's default margin.
 */
package r1;

import com.google.android.material.navigation.NavigationBarItemView;

import android.content.Context;

import com.jalvoto.skillapp.R;

/**
 * Supplies fixed resource ids for the item layout and the default item margin.
 */
public final class BottomNavigationItemView extends NavigationBarItemView {
    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override // NavigationBarItemView
    public int getItemDefaultMarginResId() {
        // The default margin around the item, used when no other margin is set.
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override // NavigationBarItemView
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
