/*
 * Common abstract base for the app's fragments; it adds nothing to Fragment.
 */
package app.stats;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
