/*
 * Acts as the click listener for a picker dialog's buttons, with the action chosen at
 * construction. Action 0 clears focus from the period, first and second number pickers, calls
 * every cancel listener with the clicked view, then dismisses. Any other action calls the confirm
 * listeners and dismisses.
 */
package app.picker;

import android.view.View;

import java.util.Iterator;

public final class ClickHandler implements android.view.View.OnClickListener {
   public final int action;
   public final BaseFragment picker;

   public ClickHandler(BaseFragment picker, int action) {
      this.action = action;
      this.picker = picker;
   }

   @Override
   public final void onClick(View v) {
      switch(this.action) {
         case 0: {
            BaseFragment picker = this.picker;
            picker.getPeriodPicker().clearFocus();
            picker.getFirstPicker().clearFocus();
            picker.getSecondPicker().clearFocus();
            Iterator listeners = picker.cancelListeners.iterator();

            while(listeners.hasNext()) {
               ((View.OnClickListener)listeners.next()).onClick(v);
            }

            // Dismissal comes after the listeners, so they run while the picker is still showing.
            picker.dismiss();
            return;
         }
         // Any action other than 0 is treated as confirm, not only 1.
         default: {
            BaseFragment picker = this.picker;
            Iterator listeners = picker.confirmListeners.iterator();

            while(listeners.hasNext()) {
               ((View.OnClickListener)listeners.next()).onClick(v);
            }

            picker.dismiss();
            return;
         }
      }
   }
}
