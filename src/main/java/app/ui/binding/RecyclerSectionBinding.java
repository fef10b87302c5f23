/*
 * Abstract binding for a list section that pairs an included title/subtitle binding with a
 * RecyclerView. It reserves one observable slot and leaves the binding pass to its subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

public abstract class RecyclerSectionBinding extends BoundViewHolder {
    public final TitleSubtitleBinding emptyListLayout;
    public final RecyclerView recyclerView;

    public RecyclerSectionBinding(BindingComponent component, View rootView,
                                  TitleSubtitleBinding emptyListLayout, RecyclerView recyclerView) {
        super(rootView, 1, component);
        this.emptyListLayout = emptyListLayout;
        this.recyclerView = recyclerView;
    }
}
