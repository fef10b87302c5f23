/*
 * Passes the menu resource straight to MenuFragment. Subclasses supply the list inside a binding,
 * the detail view model, and what to do when the card hides or shows.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BoundViewHolder;
import app.stats.MenuFragment;

/**
 * Base of the skill and group screens: a menu fragment with a card holding a list, which
 * subclasses hide and show.
 */
public abstract class BaseFragment extends MenuFragment {
    public BaseFragment(int menuResId) {
        super(menuResId);
    }

    public abstract RecyclerView getRecyclerView(BoundViewHolder binding);

    public abstract BaseViewModel getDetailViewModel();

    public abstract void onHide();

    public abstract void onShow();
}
