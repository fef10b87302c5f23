/*
 * Carries an optional goal and a measure unit as a display value whose unit type is always
 * PickerUnit.HOURS. The value and goal type are read from the goal. A missing goal reads as a
 * value of 0 and no goal type. Equality and hashing use both fields.
 */
package app.picker;

import base.UnitBase;

import app.model.Frequency;
import app.model.Goal;
import app.model.MeasureUnit;

import ui.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GoalValue extends DisplayUtils {
   public final Goal goal;
   public final MeasureUnit unit;

   public GoalValue(Goal goal, MeasureUnit unit) {
      this.goal = goal;
      this.unit = unit;
   }

   @Override
   public final UnitBase getUnitType() {
      return PickerUnit.HOURS;
   }

   @Override
   public final MeasureUnit getUnit() {
      return this.unit;
   }

   @Override
   public final long getValue() {
      long value;
      if(this.goal == null) {
         // A null goal counts as zero rather than failing.
         value = 0L;
      } else {
         value = this.goal.count;
      }

      return value;
   }

   @Override
   public final Frequency getGoalType() {
      Frequency type;
      if(this.goal == null) {
         // Returns null when there is no goal, so callers must handle a missing frequency.
         type = null;
      } else {
         type = this.goal.type;
      }

      return type;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GoalValue)) {
         return false;
      } else {
         GoalValue value = (GoalValue)other;
         if(!Intrinsics.areEqual(this.goal, value.goal)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.unit, value.unit);
         }
      }
   }

   @Override
   public int hashCode() {
      int goalHash;
      if(this.goal == null) {
         // A null goal hashes as 0, which matches equals, where Intrinsics.areEqual treats two
         // null goals as equal.
         goalHash = 0;
      } else {
         goalHash = this.goal.hashCode();
      }

      // Combines the goal hash and the unit hash with factor 31.
      return goalHash * 31 + this.unit.hashCode();
   }

   @Override
   public String toString() {
      return "GoalValue(goal=" + this.goal + ", unit=" + this.unit + ")";
   }
}
