/*
 * A ViewAttachment for places that require one but need no attach or detach handling; both methods
 * return at once.
 */
package callback;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import attachment.ViewAttachment;

/**
 * ViewAttachment with empty attach and detach callbacks.
 */
public final
class EmptyViewAttachment
        implements ViewAttachment{
    @Override public void onViewAttached(ViewHolder viewHolder) {}
    @Override public void onViewDetached(ViewHolder viewHolder) {}
}
