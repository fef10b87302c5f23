/*
 * Callback pair for a RecyclerView holder entering and leaving the window; both receive that
 * holder.
 */
package attachment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** Told when a list item's view is attached to the window and when it is detached. */
public interface ViewAttachment {
    void onViewAttached(ViewHolder viewHolder);

    void onViewDetached(ViewHolder viewHolder);
}
