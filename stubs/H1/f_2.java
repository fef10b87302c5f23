package H1;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

/** Stand-in: Material's NavigationBarItemView under its short name. */
public abstract class f_2 extends NavigationBarItemView {
    public f_2(Context context) {
        super(context);
    }
}
