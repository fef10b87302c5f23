/*
 * Keeps the rows in items, which the adapter and its inner Differ both read and replace.
 * Differ.submitList diffs the old rows against new ones with the given item callback and
 * dispatches the changes. getItem, indexOfId and getItemCount always read whichever list was set
 * last.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A list adapter over its rows. The list's own updates go through differ, which tells the list
 * what changed; submitList/submitItems only put the rows in place, and their callers notify the
 * list of the rows they changed themselves. Rows are looked up by position (null outside the list)
 * or by stable id.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the constructor's callback and bound to this adapter, whose items it
     * replaces.
     */
    public final Differ differ;
    /**
     * Starts empty, so the list shows no rows until a submit.
     */
    public List<Object> items = Collections.emptyList();

    public ItemAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        this.differ = new Differ(diffCallback);
    }

    public final Object getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 3 rows, positions 3 and -1
        // both return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final List<Object> getCurrentList() {
        // Returns the adapter's own list, not a copy, as getItems and Differ.getCurrentList also
        // do.
        return items;
    }

    public final List<Object> getItems() {
        return items;
    }

    public final void submitList(List<Object> items) {
        this.items = items;
    }

    public final void submitItems(List<Object> items) {
        this.items = items;
    }

    /**
     * The position of the row with this stable id, or -1.
     */
    public final int indexOfId(long id) {
        // A linear scan using getItemId, which a subclass supplies. If two rows share an id, the
        // lower position wins.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts new rows in place and tells the list the differences from the rows it had.
     */
    public final class Differ {
        public final DiffUtil.ItemCallback<Object> diffCallback;

        public Differ(DiffUtil.ItemCallback<Object> diffCallback) {
            this.diffCallback = diffCallback;
        }

        public List<Object> getCurrentList() {
            return items;
        }

        public void submitList(List<Object> newItems) {
            // The old list is captured before it is replaced, so the callback compares the rows
            // the list showed with the new ones.
            List<Object> oldItems = items;
            // calculateDiff runs on the calling thread and its cost grows with both lists' sizes.
            // Example: old rows A,B and new rows A,C,B give one insertion at position 1.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return diffCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return diffCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
                }
            });
            // Set before dispatching, so getItemCount already gives the new size when the notify
            // calls reach the list.
            items = newItems;
            // ItemAdapter.this names the outer adapter, which receives the insert, remove, move
            // and change notifications.
            result.dispatchUpdatesTo(ItemAdapter.this);
        }
    }
}
