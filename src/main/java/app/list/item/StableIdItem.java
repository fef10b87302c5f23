/*
 * Base for list items that carry a numeric stable id. Subclasses supply view holders, item counts
 * and view types. Equality and hashing depend only on the concrete class and the id.
 */
package app.list.item;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class StableIdItem {
    /**
     * Defaults to -1, so two same-class items that never set an id compare equal.
     */
    public long stableId = -1;

    public abstract ViewHolder createViewHolder(View view);

    public abstract int getItemCount();

    public abstract int getItemViewType();

    public void bindPayloads(ViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        viewHolder.itemView.setSelected(false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        return obj instanceof StableIdItem && this.stableId == ((StableIdItem) obj).stableId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.stableId;
        // Folds the 64-bit id into an int the way Long.hashCode does; for example, -1 yields 0.
        return (int) (j ^ (j >>> 32));
    }
}
