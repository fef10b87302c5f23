/*
 * Binds a card holding a Chronometer to a running flag and a start time. Dirty bits are 1 for
 * startTime, 2 for running and 4 for a full invalidate; the setters or invalidateAll set them, and
 * executeBindings consumes them. That pass toggles the card's visibility and the chronometer's
 * ticking, and rebases the chronometer so it counts from startTime.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;

import com.google.android.material.card.MaterialCardView;

import java.time.Duration;
import java.time.ZonedDateTime;

import app.databinding.BoundViewHolder;
import util.TimeUtils;
import ui.DisplayUtils;

public final class ElapsedCardBinding extends ChronometerItemBinding {
  /**
   * Extra id-to-index map passed to mapBindings; it gives the stopwatch_running_label view index
   * 2.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.stopwatch_running_label, 2);
  }

  public long dirtyFlags = -1;

  public final MaterialCardView cardView;

  public ElapsedCardBinding(View root) {
    this(root, BoundViewHolder.mapBindings(root, 3, null, VIEW_IDS));
  }

  private ElapsedCardBinding(View root, Object[] bindings) {
    // No BindingComponent is passed; index 1 of the mapped views is the chronometer and index 0
    // the card.
    super(null, root, ((Chronometer) bindings[1]));
    this.cardView = ((MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    this.chronometer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ZonedDateTime startTime = this.startTime;
    final boolean running = this.running;
    // Mask 6 is running or full invalidate, so the first pass after construction also sets
    // visibility and starts or stops the chronometer.
    if ((dirtyFlags & 6) != 0) {
      DisplayUtils.setVisibility(cardView, running);
      if (running) {
        chronometer.start();
      } else {
        chronometer.stop();
      }
    }
    // Mask 5 is startTime or full invalidate; with a null startTime the base is left as it was.
    if ((dirtyFlags & 5) != 0) {
      if (startTime != null) {
        // Move the chronometer base back so it shows the time elapsed since startTime
        final ZonedDateTime now = ZonedDateTime.now(TimeUtils.zone);
        final Duration elapsed = TimeUtils.between(startTime, now);
        // Example: a startTime 90 s ago and elapsedRealtime 500000 ms give base 410000, so the
        // display reads 01:30.
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsed.toMillis());
      }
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
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId,
                                     final Object object) {
    return false;
  }

  @Override
  public final void setRunning(final boolean running) {
    this.running = running;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void setStartTime(final ZonedDateTime startTime) {
    this.startTime = startTime;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
}
