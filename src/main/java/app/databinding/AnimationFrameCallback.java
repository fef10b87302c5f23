/*
 * Advances the spring animations, or runs a pending rebind, once per Choreographer frame, choosing
 * the path by kind. On the animation path it walks the driver's FrameLoop list and handles each
 * motion in turn. A motion is skipped until its delayed start time has passed. Its first frame
 * only stamps the time; later frames step the spring by the elapsed milliseconds, clamp the value
 * and test whether it has settled. Settled motions are detached, reset and reported to their end
 * listeners. After the walk, null slots are compacted and the callback reposts itself while
 * animations remain.
 */
package app.databinding;

import animation.AnimationDriver;
import collection.CompactMap;
import app.core2.TaggedHolder;
import motion.MotionState;
import spring.FrameLoop;
import spring.SpringModel;
import spring.SpringMotion;
import transition.ObjectPool;
import transition.SeekEndListener;
import transition.SeekState;
import transition.TransitionGroup;
import transition.TransitionNode;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
   // 0 runs a binding's rebind task; any other kind steps the spring animations.
   public final int kind;
   /**
    * Cast according to kind in doFrame: a BoundViewHolder when kind is 0, otherwise a TaggedHolder
    * whose first slot holds the AnimationDriver.
    */
   public final Object target;

   public AnimationFrameCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      switch (this.kind) {
         case 0:
            ((BoundViewHolder) this.target).rebindTask.run();
            return;
         default:
            {
               AnimationDriver driver = (AnimationDriver) ((TaggedHolder) this.target).first;
               // The frameTimeNanos argument is not used; both times come from
               // SystemClock.uptimeMillis, so spring deltas and delayed start times are in
               // milliseconds.
               long frameTime = SystemClock.uptimeMillis();
               FrameLoop loop = (FrameLoop) driver.frameLoop;
               long currentTime = SystemClock.uptimeMillis();
               int i = 0;
               ArrayList animations;
               // loop.animations and its size are read again on every pass, so the bound follows
               // any entries added while listeners run during this frame.
               while (true) {
                  animations = loop.animations;
                  if (i >= animations.size()) {
                     break;
                  }
                  SpringMotion motion = (SpringMotion) animations.get(i);
                  step: {
                     // Null entries are slots of motions that finished earlier and have not yet
                     // been compacted; they are stepped over.
                     if (motion != null) {
                        CompactMap delays = loop.delayedStartTimes;
                        Long startTime = (Long) delays.get(motion);
                        // A motion whose start time is still at or after now waits another frame.
                        // Once the time has passed, its entry is removed so later frames skip the
                        // lookup.
                        if (startTime != null) {
                           // not due yet
                           if (startTime >= currentTime) {
                              break step;
                           }
                           delays.remove(motion);
                        }
                        long lastTime = motion.lastFrameTime;
                        // A lastFrameTime of 0 marks a motion that has not been stepped yet, which
                        // is also how it is reset on finishing. Its first frame only publishes the
                        // current value, so the first delta is measured between two real frames.
                        if (lastTime == 0L) {
                           motion.lastFrameTime = frameTime;
                           motion.setAnimationValue(motion.value);
                        } else {
                           long delta = frameTime - lastTime;
                           motion.lastFrameTime = frameTime;
                           boolean finished;
                           // An end request skips the physics: it applies any pending target,
                           // jumps to the final position with zero velocity and finishes in this
                           // frame.
                           if (motion.endRequested) {
                              float pending = motion.pendingPosition;
                              // Float.MAX_VALUE marks that no new target position is pending.
                              if (pending != Float.MAX_VALUE) {
                                 motion.spring.finalPosition = pending;
                                 motion.pendingPosition = Float.MAX_VALUE;
                              }
                              motion.value = (float) motion.spring.finalPosition;
                              motion.velocity = 0.0F;
                              motion.endRequested = false;
                              finished = true;
                           } else {
                              if (motion.pendingPosition != Float.MAX_VALUE) {
                                 // half a step towards the old target, then half towards the new one
                                 SpringModel spring = motion.spring;
                                 double startValue = motion.value;
                                 float startVelocity = motion.velocity;
                                 // Integer halving: a 16 ms delta gives two 8 ms steps, and a 17
                                 // ms delta also gives two 8 ms steps, dropping the odd
                                 // millisecond.
                                 long halfDelta = delta / 2L;
                                 MotionState half = spring.updateValues(startValue, startVelocity, halfDelta);
                                 SpringModel updated = motion.spring;
                                 updated.finalPosition = motion.pendingPosition;
                                 motion.pendingPosition = Float.MAX_VALUE;
                                 MotionState full = updated.updateValues(half.value, half.velocity, halfDelta);
                                 motion.value = full.value;
                                 motion.velocity = full.velocity;
                              } else {
                                 MotionState state = motion.spring.updateValues(motion.value, motion.velocity, delta);
                                 motion.value = state.value;
                                 motion.velocity = state.velocity;
                              }
                              // The value is clamped before the settle test, so a motion pushed
                              // past a bound is judged at that bound.
                              motion.value = Math.max(motion.value, motion.minValue);
                              motion.value = Math.min(motion.value, motion.maxValue);
                              float value = motion.value;
                              float velocity = motion.velocity;
                              SpringModel spring = motion.spring;
                              // A motion settles only when both speed and distance to
                              // finalPosition are under their thresholds. For example, with
                              // velocity 0.5 against a threshold of 1 and a distance of 0.002
                              // against 0.01, it snaps to the target and finishes. A NaN in either
                              // comparison counts as not settled.
                              if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(value - (float) spring.finalPosition) < spring.valueThreshold)) {
                                 finished = false;
                              } else {
                                 motion.value = (float) motion.spring.finalPosition;
                                 motion.velocity = 0.0F;
                                 finished = true;
                              }
                           }
                           // The second clamp also bounds the final position reached through an
                           // end request before the value is published.
                           motion.value = Math.min(motion.value, motion.maxValue);
                           motion.value = Math.max(motion.value, motion.minValue);
                           motion.setAnimationValue(motion.value);
                           if (finished) {
                              motion.running = false;
                              // The calling thread's FrameLoop is created lazily. The motion's
                              // slot is set to null instead of being removed, so the index used by
                              // the ongoing walk stays valid; listDirty asks for compaction after
                              // the walk.
                              ThreadLocal instances = FrameLoop.THREAD_INSTANCE;
                              if (instances.get() == null) {
                                 instances.set(new FrameLoop());
                              }
                              FrameLoop current = (FrameLoop) instances.get();
                              current.delayedStartTimes.remove(motion);
                              ArrayList currentAnimations = current.animations;
                              int indexOf = currentAnimations.indexOf(motion);
                              if (indexOf >= 0) {
                                 currentAnimations.set(indexOf, null);
                                 current.listDirty = true;
                              }
                              // Resetting lastFrameTime sends a restarted motion back through the
                              // first-frame path.
                              motion.lastFrameTime = 0L;
                              motion.startValueIsSet = false;
                              int j = 0;
                              ArrayList listeners;
                              while (true) {
                                 listeners = motion.endListeners;
                                 if (j >= listeners.size()) {
                                    break;
                                 }
                                 if (listeners.get(j) != null) {
                                    SeekEndListener listener = (SeekEndListener) listeners.get(j);
                                    float endValue = motion.value;
                                    SeekState seek = listener.seekState;
                                    ObjectPool endNotification = ObjectPool.END_NOTIFICATION;
                                    TransitionGroup group = seek.transition;
                                    // Below 1.0 the group is moved to play time -1 and then to its
                                    // total duration, with the first node's parent detached; that
                                    // parent is notified afterwards. At 1.0 or above, only the
                                    // group itself is notified.
                                    if (endValue < 1.0F) {
                                       long duration = group.totalDuration;
                                       TransitionNode first = group.getTransitionAt(0);
                                       TransitionNode parent = first.parent;
                                       first.parent = null;
                                       group.setCurrentPlayTime(-1L, seek.currentPlayTime);
                                       group.setCurrentPlayTime(duration, -1L);
                                       seek.currentPlayTime = duration;
                                       androidx.fragment.app.m_2 resetAction = seek.resetAction;
                                       if (resetAction != null) {
                                          resetAction.run();
                                       }
                                       group.runningAnimators.clear();
                                       if (parent != null) {
                                          parent.notifyListeners(parent, endNotification, true);
                                       }
                                    } else {
                                       group.notifyListeners(group, endNotification, false);
                                    }
                                 }
                                 j++;
                              }
                              // Null listeners are removed in reverse, so removing one does not
                              // shift the indices still to be checked.
                              for (int k = listeners.size() - 1; k >= 0; k--) {
                                 if (listeners.get(k) == null) {
                                    listeners.remove(k);
                                 }
                              }
                           }
                        }
                     }
                  }
                  i++;
               }
               // Compaction also runs in reverse. It works on the list reference read last in the
               // walk.
               if (loop.listDirty) {
                  for (int k = animations.size() - 1; k >= 0; k--) {
                     if (animations.get(k) == null) {
                        animations.remove(k);
                     }
                  }
                  loop.listDirty = false;
               }
               // An empty list ends the frame chain here. Otherwise the scheduler's own frame
               // callback is posted, and the scheduler is created from frameSource if it does not
               // exist yet.
               if (animations.size() > 0) {
                  if (loop.frameScheduler == null) {
                     loop.frameScheduler = new TaggedHolder(loop.frameSource);
                  }
                  TaggedHolder scheduler = loop.frameScheduler;
                  AnimationFrameCallback callback = (AnimationFrameCallback) scheduler.frameCallback;
                  ((Choreographer) scheduler.choreographer).postFrameCallback(callback);
               }
               return;
            }
      }
   }
}
