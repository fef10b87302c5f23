package app.adapter;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows are diffed off the main thread by its differ, the way RecyclerView's
 * ListAdapter does; rows are looked up by position (null outside the list) or by stable id.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AsyncListDiffer<Object> differ;

    public ItemAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        this.differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    public final Object getItem(int position) {
        List<Object> items = differ.getCurrentList();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    public final List<Object> getCurrentList() {
        return differ.getCurrentList();
    }

    public final List<Object> getItems() {
        return differ.getCurrentList();
    }

    public final void submitList(List<Object> items) {
        differ.submitList(items);
    }

    public final void submitItems(List<Object> items) {
        differ.submitList(items);
    }

    /**
     * The position of the row with this stable id, or -1.
     */
    public final int indexOfId(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == id) {
                return i;
            }
        }
        return -1;
    }
}
