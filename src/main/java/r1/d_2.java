package r1;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Marker interface; it adds no members to NavigationBarView.OnItemSelectedListener.
 */
public interface d_2 extends NavigationBarView.OnItemSelectedListener {
}
