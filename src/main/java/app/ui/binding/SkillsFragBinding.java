/*
 * Binds the skills screen: a floating button whose clicks trigger the view model's fabClick, plus
 * an empty-list layout and a recycler that viewModel.noSkills shows or hides. The constructor maps
 * four views, links the included layout back to this binding and invalidates everything. Observers
 * and setters OR bits into dirtyFlags under this object's lock. executeBindings takes and clears
 * them at once, updates only the views whose masks match, then flushes the included binding.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.IncludedLayouts;
import app.databinding.BoundViewHolder;
import app.skills2.SkillsViewModel;
import callback.ClickHandler;
import callback.ClickListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import ui.DisplayUtils;

/**
 * Shows either the empty-list layout or the recycler, both driven by viewModel.noSkills. Bit 1 and
 * bit 2 mark changes on registrations 0 and 1, and bit 8 is a full invalidate.
 */
public final class SkillsFragBinding extends FabRecyclerBinding implements ClickHandler {
  public static final IncludedLayouts INCLUDES;

  static {
    // The included "empty_list_layout" binding fills slot 3.
    INCLUDES = new IncludedLayouts(4);
    INCLUDES.setArrays(0, new String[]{"empty_list_layout"},
        new int[]{3},
        new int[]{R.layout.empty_list_layout});
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before any
   * pass runs.
   */
  public long dirtyFlags = -1;

  public final TitleSubtitleBinding emptyListLayout;

  public final ClickListener fabClickListener;

  public SkillsFragBinding(View root) {
    // Four slots: 0 is the frame, 1 the recycler, 2 the fab and 3 the included layout.
    this(root, BoundViewHolder.mapBindings(root, 4, INCLUDES, null));
  }

  private SkillsFragBinding(View root, Object[] bindings) {
    // Slot 2 must hold the floating button and slot 1 the recycler, or these casts throw
    // ClassCastException.
    super(null, root, ((FloatingActionButton) bindings[2]), ((RecyclerView) bindings[1]));
    this.fab.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.emptyListLayout = (TitleSubtitleBinding) bindings[3];
    if (emptyListLayout != null) {
      emptyListLayout.containingBinding = this;
    }
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    this.fabClickListener = new ClickListener(1, 0, this);
    // Comes last because invalidateAll calls into emptyListLayout, which must already be assigned.
    invalidateAll();
  }

  @Override
  public final void onClick(final int sourceId) {
    // Read once so the null check and the trigger see the same view model.
    final SkillsViewModel viewModel = this.viewModel;
    // A click before a view model is set does nothing.
    if (viewModel != null) {
      viewModel.fabClick.trigger();
    }
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    // Copy and clear happen together under the lock, so a bit an observer sets during this pass
    // survives for the next one instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final SkillsViewModel viewModel = this.viewModel;
    boolean showEmptyList = false;
    boolean showList = false;
    String emptyListSubtitle = null;
    String emptyListTitle = null;
    // Example: a change on registration 0 leaves 0x1. That passes 0xf and 0xd but not 0xe, so only
    // the empty layout's visibility is recomputed and the recycler keeps its state.
    if ((dirtyFlags & 0xf) != 0) {
      // The same observable drives both views, registered under two field ids
      if ((dirtyFlags & 0xd) != 0) {
        LiveData noSkillsState = null;
        if (viewModel != null) {
          noSkillsState = viewModel.noSkills;
        }
        // Registering under id 0 routes changes to onChangeNoSkills, which sets bit 1.
        updateRegistration(0, noSkillsState);
        // The value is read directly here, so the view matches the current state even before any
        // change arrives.
        showEmptyList = BoundViewHolder.safeUnbox(
            noSkillsState != null ? (Boolean) noSkillsState.getValue() : null);
      }
      if ((dirtyFlags & 0xe) != 0) {
        LiveData noSkillsState = null;
        if (viewModel != null) {
          noSkillsState = viewModel.noSkills;
        }
        // Registration 1 routes through case 1 of onFieldChange, which sets 0x2.
        updateRegistration(1, noSkillsState);
        // Negated, so the list shows exactly when the empty layout is hidden.
        showList = !BoundViewHolder.safeUnbox(
            noSkillsState != null ? (Boolean) noSkillsState.getValue() : null);
      }
    }
    // The title, subtitle and click listener never change, so they bind only on a full invalidate.
    if ((dirtyFlags & 0x8) != 0) {
      emptyListSubtitle = root.getResources().getString(R.string.empty_skills_subtitle);
      emptyListTitle = root.getResources().getString(R.string.empty_skills_title);
    }
    if ((dirtyFlags & 0x8) != 0) {
      this.fab.setOnClickListener(fabClickListener);
      this.emptyListLayout.setSubtitle(emptyListSubtitle);
      this.emptyListLayout.setTitle(emptyListTitle);
    }
    if ((dirtyFlags & 0xd) != 0) {
      DisplayUtils.setVisibility(this.emptyListLayout.root, showEmptyList);
    }
    if ((dirtyFlags & 0xe) != 0) {
      DisplayUtils.setVisibility(this.recyclerView, showList);
    }
    // Flushes the included binding in the same pass so the new title and subtitle apply now.
    emptyListLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while this binding or its included one still has dirty bits, so one check covers both.
    synchronized (this) {
      if ((dirtyFlags) != 0) {
        return true;
      }
    }
    if (emptyListLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 8 passes the 0xd, 0xe and 0xf masks, so every branch runs again.
      dirtyFlags = 0x8;
    }
    // The included layout is invalidated too, or it would keep its old text.
    emptyListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId,
                                     final Object object) {
    // localFieldId is the registration number passed to updateRegistration, and returning true
    // tells the caller a dirty bit was set.
    switch (localFieldId) {
      case 0: {
        return onChangeNoSkills(fieldId);
      }
      case 1: {
        // Only field id 0 marks registration 1 dirty. Other ids return false and leave no dirty
        // bit.
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding receives the same owner as this one.
    emptyListLayout.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Any field id other than 0 returns false and leaves dirtyFlags untouched.
   */
  public final boolean onChangeNoSkills(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
}
