/*
 * Formats a number picker's labels through a period picker fragment, choosing by type: 0 gives a
 * minutes label, 1 gives a fixed empty-picker string, and any other type gives an hours label.
 */
package app.picker;

import android.widget.NumberPicker;
import com.jalvoto.skillapp.R;

public final class FormatterDelegate implements NumberPicker.Formatter {
   public final int type;
   public final PeriodPickerFragment fragment;

   public FormatterDelegate(PeriodPickerFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final String format(int value) {
      String text;
      switch(this.type) {
         case 0:
            text = this.fragment.formatMinutes(value);
            break;
         case 1:
            // Ignores the value, so every position in this column shows the same resource string.
            text = this.fragment.requireContext().getString(R.string.picker_empty);
            break;
         default:
            text = this.fragment.formatHours(value);
      }

      return text;
   }
}
