/*
 * Binds a label and a formatted duration into two TextViews under a LinearLayout. Each setter
 * stores its value, ORs in its dirty bit and requests a rebind; executeBindings later takes and
 * clears the bits under the lock and updates only the views those bits affect. invalidateAll
 * replaces the bits with the full-invalidate bit so the next pass refreshes both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.TimeUnit;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;

/**
 * Shows a label and a duration formatted by timeUnit. Bits: 1 label, 2 duration, 4 timeUnit, 8
 * full invalidate.
 */
public final class DurationTextBinding extends BoundViewHolder {
  public long duration;

  public TimeUnit timeUnit;

  public String label;

  /**
   * Starts at -1, but the constructor's invalidateAll overwrites it with 0x8 before any binding
   * runs.
   */
  public long dirtyFlags = -1;

  public final TextView labelView;

  public final TextView durationView;

  public DurationTextBinding(View root) {
    this(root, BoundViewHolder.mapBindings(root, 3, null, null));
  }

  private DurationTextBinding(View root, Object[] bindings) {
    super(root, 0, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelView = ((TextView) bindings[1]);
    this.labelView.setTag(null);
    this.durationView = ((TextView) bindings[2]);
    this.durationView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    // Reading and clearing the bits together under the lock keeps a setter on another thread from
    // having its bit wiped between the read and the reset.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String label = this.label;
    long durationValue = this.duration;
    TimeUnit timeUnit = this.timeUnit;
    String durationText = null;
    // Mask 0xe means duration, timeUnit or everything changed. Changing either value reformats
    // the text.
    if ((dirtyFlags & 0xe) != 0) {
      // Without a timeUnit the duration text is set to null.
      if (timeUnit != null) {
        durationText = timeUnit.format(durationValue,
            root.getContext());
      }
    }
    // Mask 0x9 is label or full invalidate; for example, after only setLabel the flags are 0x1, so
    // the label updates while the duration text is neither reformatted nor reset.
    if ((dirtyFlags & 0x9) != 0) {
      BindingAdapters.setTextValue(this.labelView, label);
    }
    if ((dirtyFlags & 0xe) != 0) {
      BindingAdapters.setTextValue(this.durationView,
          durationText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if ((dirtyFlags) != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId,
                                     final Object object) {
    // Always false: no observable fields are tracked, so only the setters mark bits dirty.
    return false;
  }

  public final void setDuration(final long duration) {
    this.duration = duration;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public final void setLabel(final String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  public final void setTimeUnit(final TimeUnit timeUnit) {
    this.timeUnit = timeUnit;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
}
