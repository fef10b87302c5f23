/*
 * Implements ViewAttachment with empty bodies, so attach and detach events for any ViewHolder are
 * accepted and ignored.
 */
package callback;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import attachment.ViewAttachment;

public final
class NoOpViewAttachment
        implements ViewAttachment {
    @Override public void onViewAttached(ViewHolder viewHolder) {}
    @Override public void onViewDetached(ViewHolder viewHolder) {}
}
