/*
 * Base for list items that show a running Chronometer, driven by two values: whether it runs and
 * when it started.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;

import java.time.ZonedDateTime;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

public abstract class ChronometerItemBinding extends BoundViewHolder {
  public boolean running;

  public ZonedDateTime startTime;

  public final Chronometer chronometer;

  public ChronometerItemBinding(final BindingComponent bindingComponent, final View root,
                                final Chronometer chronometer) {
    super(root, 0, bindingComponent);
    this.chronometer = chronometer;
  }

  /**
   * ElapsedCardBinding implements both setters by storing the value, marking a dirty bit and
   * requesting a rebind.
   */
  public abstract void setRunning(final boolean running);

  public abstract void setStartTime(final ZonedDateTime startTime);
}
