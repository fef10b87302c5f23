package H1;

import com.google.android.material.navigation.NavigationBarView;

/** Stand-in: Material's NavigationBarView.OnItemReselectedListener under its short name. */
public interface m_2 extends NavigationBarView.OnItemReselectedListener {
}
