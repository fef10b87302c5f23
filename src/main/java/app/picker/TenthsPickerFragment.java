/*
 * Supplies the distance version of the period picker, with distances held in meters. The first
 * column is whole kilometres and the second is tenths of a kilometre. computeRange splits meters
 * into these columns and getBaseValue joins them back.
 */
package app.picker;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.model.Distance;
import app.model.DistanceUnit;
import com.jalvoto.skillapp.R;

public class TenthsPickerFragment extends PeriodPickerFragment {
   public TenthsPickerFragment() {
      super(DistanceUnit.INSTANCE);
   }

   @Override
   public final String formatHours(int hours) {
      String text = this.requireContext().getString(R.string.distance_in_km, String.valueOf(hours));
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   @Override
   public final String formatMinutes(int mins) {
      // Each tenth is shown in meters, so column value 3 becomes 300.
      String text = this.requireContext().getString(R.string.distance_in_m, mins * 100);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   @Override
   public final Pair computeRange(Object raw) {
      Distance value = (Distance)raw;
      Intrinsics.checkNotNullParameter(value, "value");
      long meters = value.meters;
      // Example: 2750 m gives 2 km and 7 tenths, and the remaining 50 m are dropped.
      Integer whole = (int)(meters / 1000L);
      Integer tenths = (int)(meters % 1000L / 100L);
      return new Pair<Integer, Integer>(whole, tenths);
   }

   @Override
   public final Object getBaseValue() {
      // Rebuilds meters from the columns: 2 and 7 give 2700, so a sub-100 m remainder from
      // computeRange does not come back.
      return new Distance((long)this.getFirstPicker().getValue() * 1000L + (long)this.getSecondPicker().getValue() * 100L);
   }
}
