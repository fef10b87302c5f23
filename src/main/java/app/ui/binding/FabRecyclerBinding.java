/*
 * Holds a floating action button and a RecyclerView for a screen backed by a SkillsViewModel. The
 * constructor only stores the two views; the viewModel field has no setter or rebind logic here.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.skills2.SkillsViewModel;

public abstract class FabRecyclerBinding extends BoundViewHolder {
  public SkillsViewModel viewModel;

  public final FloatingActionButton fab;

  public final RecyclerView recyclerView;

  public FabRecyclerBinding(final BindingComponent bindingComponent, final View root,
                            final FloatingActionButton fab, final RecyclerView recyclerView) {
    super(root, 2, bindingComponent);
    this.fab = fab;
    this.recyclerView = recyclerView;
  }
}
