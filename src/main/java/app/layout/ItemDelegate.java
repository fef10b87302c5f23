package app.layout;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and binds the holders of one kind of row in a list.
 */
public interface ItemDelegate<T, VH extends RecyclerView.ViewHolder> {
    /**
     * create gets a LifecycleOwner for the holder to observe with; bind fills a holder made by
     * create with one item.
     */
    VH create(ViewGroup parent, LifecycleOwner owner);

    void bind(VH viewHolder, T item);
}
