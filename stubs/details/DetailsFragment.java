package details;

import android.content.Context;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

/**
 * Stand-in: the record details screen (not in the build yet), as app.stats.DispatchFunction's
 * kind 4, which no job reaches, reads it.
 */
public abstract class DetailsFragment extends Fragment {
    public Binding binding;
    public DetailsViewModel viewModel;

    public abstract Context getMenuContext();

    /** The view's binding: its more button. */
    public static final class Binding {
        public ImageButton moreButton;
    }
}
