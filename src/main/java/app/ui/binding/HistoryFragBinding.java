/*
 * Binds a list section made of a RecyclerView and an included empty-list header, filling that
 * header with fixed history title and subtitle strings. The superclass receives the views. This
 * class keeps its own dirty bits and forwards invalidation, pending checks, the lifecycle owner
 * and flushes to the header, so the two rebind together. The static tables tell the view lookup
 * where the included header and the history list sit.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IncludedLayouts;
import app.databinding.BindingComponent;
import androidx.lifecycle.LifecycleOwner;

/**
 * Section whose header always shows fixed title and subtitle resources. Dirty bit 4 = full
 * invalidate.
 */
public final class HistoryFragBinding extends RecyclerSectionBinding {
    /**
     * Filled in the static block with one included layout under root index 0.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseViewIds;
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so the header strings are set
     * only after invalidateAll runs.
     */
    public long dirtyFlags;

    public HistoryFragBinding(BindingComponent component, View rootView,
                                   TitleSubtitleBinding emptyListLayout, RecyclerView recyclerView) {
        super(component, rootView, emptyListLayout, recyclerView);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        long staticFlags = (flags & 4L);
        // These strings never change, so they are pushed to the header only on a full invalidate.
        if (staticFlags != 0) {
            this.emptyListLayout.setTitle(this.root.getResources().getString(R.string.empty_history_title));
            this.emptyListLayout.setSubtitle(this.root.getResources().getString(R.string.empty_history_subtitle));
        }

        // Runs on every pass, so header changes are flushed even when this binding has nothing
        // dirty.
        this.emptyListLayout.executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Cascades to the header so its views are rebound too.
        this.emptyListLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts as pending work here.
        if (this.emptyListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int fieldIndex, int fieldId, Object ref) {
        // Field 0 at slot 0 sets bit 1, which no mask in executeBindings reads. It only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldIndex != 0) {
            return false;
        }

        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included header needs the same owner for its own observers.
        this.emptyListLayout.setLifecycleOwner(owner);
    }

    static {
        includedLayouts = new IncludedLayouts(3);
        // The layout included at index 1 from root index 0.
        includedLayouts.setArrays(0, new String[]{"empty_list_layout"},
                new int[]{1}, new int[]{R.layout.empty_list_layout});
        sparseViewIds = new SparseIntArray();
        // Maps this view id to bindings index 2.
        sparseViewIds.put(R.id.history_list, 2);
    }
}
