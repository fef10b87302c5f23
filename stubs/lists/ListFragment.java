package lists;

import androidx.fragment.app.Fragment;

import listpaging.PagingAdapter;

/**
 * Stand-in: a paged list screen (not in the build yet), as app.stats.DispatchFunction's kind 1,
 * which no job reaches, reads it.
 */
public abstract class ListFragment extends Fragment {
    public PagingAdapter listAdapter;

    public abstract void showEmpty();

    public abstract void showList();
}
