/*
 * Holds a plain count with its measure unit as a display value of unit type PickerUnit.MINUTES. It
 * never has a goal type, and equality is based on both fields.
 */
package app.picker;

import base.UnitBase;

import app.model.Frequency;
import app.model.MeasureUnit;

import ui.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RegularValue extends DisplayUtils {
   public final long count;
   public final MeasureUnit unit;

   public RegularValue(long count, MeasureUnit unit) {
      this.count = count;
      this.unit = unit;
   }

   @Override
   public final UnitBase getUnitType() {
      return PickerUnit.MINUTES;
   }

   @Override
   public final MeasureUnit getUnit() {
      return this.unit;
   }

   @Override
   public final long getValue() {
      return this.count;
   }

   @Override
   public final Frequency getGoalType() {
      // Always null, unlike GoalValue, which reads the type from its goal.
      return null;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RegularValue)) {
         return false;
      } else {
         RegularValue value = (RegularValue)other;
         if(this.count != value.count) {
            return false;
         } else {
            return Intrinsics.areEqual(this.unit, value.unit);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the 64-bit count into an int by XORing its high and low halves, as Long.hashCode
      // does. Example: a count of 5 gives 5, then 5 * 31 plus the unit hash.
      return ((int)(this.count ^ this.count >>> 32)) * 31 + this.unit.hashCode();
   }

   @Override
   public String toString() {
      return "RegularValue(count=" + this.count + ", unit=" + this.unit + ")";
   }
}
