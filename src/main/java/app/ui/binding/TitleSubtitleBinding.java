/*
 * Binds a title and a subtitle string into two TextViews. Each setter stores its value, sets its
 * own dirty bit and requests a rebind, and executeBindings writes only the views whose bits are
 * set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;

public final class TitleSubtitleBinding extends BoundViewHolder {
    public String title;
    public String subtitle;
    /**
     * Dirty bits: 1 title, 2 subtitle and 4 full rebind. The constructor sets bit 4 through
     * invalidateAll, so both views are filled once.
     */
    public long dirtyFlags;
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleSubtitleBinding(View rootView) {
        super(rootView, 0, null);
        this.dirtyFlags = -1L;

        Object[] bindings = BoundViewHolder.mapBindings(rootView, 3, null, null);
        ((LinearLayout) bindings[0]).setTag(null);

        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);

        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing under the lock means a setter racing with this pass schedules
        // another pass rather than being dropped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        String title = this.title;
        // Mask 6 is subtitle plus full rebind, and mask 5 is title plus full rebind. For example,
        // setTitle then setSubtitle before a pass give flags 3, which updates both views in one
        // pass.
        long subtitleFlags = (flags & 6L);

        if ((flags & 5L) != 0L) {
            BindingAdapters.setTextValue(this.titleView, title);
        }

        if (subtitleFlags != 0) {
            BindingAdapters.setTextValue(this.subtitleView, subtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int fieldOrder, int extra, Object ref) {
        return false;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle != null ? subtitle : null;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title != null ? title : null;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }
}
