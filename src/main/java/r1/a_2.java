package r1;

import com.google.android.material.navigation.NavigationBarItemView;

import android.content.Context;

/**
 * Supplies fixed resource ids for the item layout and the default item margin.
 */
public final class a_2 extends NavigationBarItemView {
    public a_2(Context context) {
        super(context);
    }

    @Override // NavigationBarItemView
    public int getItemDefaultMarginResId() {
        return 2131165315;
    }

    @Override // NavigationBarItemView
    public int getItemLayoutResId() {
        return 2131492902;
    }
}
