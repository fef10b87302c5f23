/*
 * Adapts the period picker to a generic measure unit with a single whole-number column. A value
 * goes into the first picker as valueUnit's long form, and comes back from the first picker's
 * value through fromLong. Labels come from a TimeUnit built from the same unit.
 */
package app.picker;

import app.chart.TimeUnit;

import app.model.MeasureUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class CustomPickerFragment extends PeriodPickerFragment {
   public final TimeUnit formatter;

   public CustomPickerFragment(MeasureUnit unit) {
      super(unit);
      this.formatter = (TimeUnit)TimeUnit.from(unit);
   }

   @Override
   public final String formatHours(int hours) {
      Context ctx = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
      return this.formatter.format(hours, ctx);
   }

   @Override
   public final String formatMinutes(int mins) {
      // The second column always gets an empty label.
      return "";
   }

   @Override
   public final boolean hasDecimal() {
      return false;
   }

   @Override
   public final Pair computeRange(Object value) {
      // The second element is always 0, because this picker has no second part.
      return new Pair<Integer, Integer>((int)this.valueUnit.toLong(value), 0);
   }

   @Override
   public final Object getBaseValue() {
      return this.valueUnit.fromLong((long)this.getFirstPicker().getValue());
   }
}
