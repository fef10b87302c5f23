package r1;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Marker interface; it adds no members to NavigationBarView.OnItemSelectedListener.
 */
public interface OnNavigationItemSelectedListener extends NavigationBarView.OnItemSelectedListener {
}
