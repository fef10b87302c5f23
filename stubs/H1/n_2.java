package H1;

import com.google.android.material.navigation.NavigationBarView;

/** Stand-in: Material's NavigationBarView.OnItemSelectedListener under its short name. */
public interface n_2 extends NavigationBarView.OnItemSelectedListener {
}
