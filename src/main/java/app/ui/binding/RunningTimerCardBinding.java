/*
 * Binds a RunningTimerState to a card showing the timer's skill name, a ticking chronometer and a
 * stop button. Two ClickListener objects route taps back into onClick with source ids 1 and 2,
 * which invoke actions taken from the current state at click time. executeBindings uses bit 0x2,
 * set by invalidateAll, to start the chronometer and attach the listeners. It uses mask 0x3 to
 * refresh the title, the chronometer base and the card's transition name.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.time.Duration;
import java.time.ZonedDateTime;

import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import app.model.Skill;
import callback.ClickHandler;
import callback.ClickListener;
import timer.RunningTimerState;
import util.TimeUtils;

/**
 * Card for the running timer. The title shows the skill name and the chronometer counts from the
 * start time. Tapping the card invokes openSkillAction and the stop button invokes stopAction.
 */
public final class RunningTimerCardBinding extends BoundViewHolder implements ClickHandler {
  public RunningTimerState runningTimer;

  public final Chronometer elapsed;

  public final TextView title;

  /**
   * Set to -1 in the constructor, then replaced with 0x2 by invalidateAll before the first binding
   * pass.
   */
  public long dirtyFlags;

  public final MaterialCardView card;

  public final Button stopButton;

  public final ClickListener startClickListener;

  public final ClickListener stopClickListener;

  public RunningTimerCardBinding(View root) {
    this(root, BoundViewHolder.mapBindings(root, 4, null, null));
  }

  private RunningTimerCardBinding(View root, Object[] bindings) {
    super(root, 0, null);
    this.elapsed = ((Chronometer) bindings[2]);
    this.title = ((TextView) bindings[1]);
    this.dirtyFlags = -1;
    this.elapsed.setTag(null);
    this.card = ((MaterialCardView) bindings[0]);
    this.card.setTag(null);
    this.stopButton = ((Button) bindings[3]);
    this.stopButton.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    this.startClickListener = new ClickListener(1, 0, this);
    this.stopClickListener = new ClickListener(2, 0, this);
    invalidateAll();
  }

  @Override
  public final void onClick(final int sourceId) {
    // Reads runningTimer when the tap happens, so a state swapped in after binding is the one
    // whose action runs; with no state the tap does nothing.
    switch (sourceId) {
      case 1: {
        final RunningTimerState runningTimer = this.runningTimer;
        if (runningTimer != null) {
          runningTimer.openSkillAction.invoke();
        }
        break;
      }
      case 2: {
        final RunningTimerState runningTimer = this.runningTimer;
        if (runningTimer != null) {
          runningTimer.stopAction.invoke();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final RunningTimerState runningTimer = this.runningTimer;
    String transitionName = null;
    String timerSkillName = null;
    ZonedDateTime timerStartTime = null;
    if ((dirtyFlags & 0x3) != 0) {
      Skill timerSkill = null;
      if (runningTimer != null) {
        timerSkill = runningTimer.skill;
        timerStartTime = runningTimer.startTime;
      }
      // skillId stays 0 when there is no state or no skill, so the transition name is still
      // formatted, using 0.
      int skillId = 0;
      if (timerSkill != null) {
        timerSkillName = timerSkill.name;
        skillId = timerSkill.id;
      }
      transitionName = this.card.getResources()
          .getString(R.string.stopwatch_banner_transition_name, Integer.valueOf(skillId));
    }
    // Only the full-invalidate bit starts the chronometer and installs the listeners, so these run
    // once per invalidateAll rather than on every data change.
    if ((dirtyFlags & 0x2) != 0) {
      this.elapsed.start();
      this.card.setOnClickListener(startClickListener);
      this.stopButton.setOnClickListener(stopClickListener);
    }
    if ((dirtyFlags & 0x3) != 0) {
      if (timerStartTime != null) {
        // Move the chronometer base back so it shows the time elapsed since the timer started
        final ZonedDateTime now = ZonedDateTime.now(TimeUtils.zone);
        final Duration duration = TimeUtils.between(timerStartTime, now);
        // Example: a timer started 90 s ago with elapsedRealtime 500000 ms gives base 410000, so
        // the display reads 01:30.
        this.elapsed.setBase(SystemClock.elapsedRealtime() - duration.toMillis());
      }
      // A null state or skill passes null text to the title.
      BindingAdapters.setTextValue(this.title, timerSkillName);
      // View.setTransitionName exists only from API 21, so older devices skip it.
      if (BoundViewHolder.sdkInt >= 21) {
        this.card.setTransitionName(transitionName);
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
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId,
                                     final Object object) {
    return false;
  }
}
