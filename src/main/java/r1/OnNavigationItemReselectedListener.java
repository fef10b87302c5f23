package r1;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Marker interface; it adds no members to NavigationBarView.OnItemReselectedListener.
 */
public interface OnNavigationItemReselectedListener extends NavigationBarView.OnItemReselectedListener {
}
