/*
 * Fills a ViewAttachment slot when attach and detach events need no response; neither method
 * touches the view holder.
 */
package callback;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import attachment.ViewAttachment;

/**
 * ViewAttachment that ignores both attach and detach events.
 */
public final
class IgnoringViewAttachment
        implements ViewAttachment {
    @Override public void onViewAttached(ViewHolder viewHolder) {
    }

    @Override public void onViewDetached(ViewHolder viewHolder) {
    }
}
