/*
 * Formats a number picker's labels through the picker fragment, choosing by type: 0 uses
 * formatValue, 1 uses formatHours, and any other type uses formatMinutes.
 */
package app.picker;

import android.widget.NumberPicker;

public final class FormatterAdapter implements NumberPicker.Formatter {
   public final int type;
   public final BaseFragment picker;

   public FormatterAdapter(BaseFragment picker, int type) {
      this.type = type;
      this.picker = picker;
   }

   @Override
   public final String format(int value) {
      String format;
      switch(this.type) {
         case 0:
            format = this.picker.formatValue(value);
            break;
         case 1:
            format = this.picker.formatHours(value);
            break;
         // Every type above 1 lands here, so an unexpected type formats as minutes rather than
         // failing.
         default:
            format = this.picker.formatMinutes(value);
      }

      return format;
   }
}
