/*
 * Defines two unit kinds for the display values: HOURS is kind 0 and MINUTES is kind 1. They
 * differ in the hint and title resources they give for a TimeUnit.
 */
package app.picker;

import app.chart.TimeUnit;

import base.UnitBase;
import com.jalvoto.skillapp.R;

public final class PickerUnit extends UnitBase {
   public static final PickerUnit HOURS = new PickerUnit(0);
   public static final PickerUnit MINUTES = new PickerUnit(1);
   public final int kind;

   @Override
   public final boolean isHours() {
      boolean hours;
      if(this.kind == 0) {
         hours = true;
      } else {
         hours = false;
      }

      return hours;
   }

   @Override
   public int getHintResId(TimeUnit unit) {
      // Only MINUTES takes its hint from the TimeUnit; HOURS uses the base class's hint.
      switch(this.kind) {
         case 1:
            return unit.count();
         default:
            return super.getHintResId(unit);
      }
   }

   @Override
   public final int getTitleResId(TimeUnit unit) {
      // HOURS always shows the set-goal title, while other kinds use the TimeUnit's own title.
      switch(this.kind) {
         case 0:
            return R.string.set_goal;
         default:
            return unit.titleRes();
      }
   }

   public PickerUnit(int kind) {
      super();
      this.kind = kind;
   }
}
