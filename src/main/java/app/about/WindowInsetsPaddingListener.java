/*
 * Applies system window insets as padding on chosen edges of a view, always on top of a fixed
 * initial padding. Because of that fixed base, later inset passes replace the earlier result. Each
 * gravity in the array sets one edge and keeps the other three at the view's current padding, so
 * several entries combine. The insets are returned unchanged, so they still reach the view's
 * children.
 */
package app.about;

import spacing.Padding;

import kotlin.jvm.internal.Intrinsics;

import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
   /**
    * Edges to pad, as Gravity constants. Values other than LEFT, RIGHT, TOP, BOTTOM, START and END
    * are skipped, and a repeated value sets the same edge again.
    */
   public final int[] gravities;
   /**
    * Base padding added to each inset. Example: initial left 8 and left inset 24 give left padding
    * 32 on every pass, not 56 on the second.
    */
   public final Padding initialPadding;

   public WindowInsetsPaddingListener(int[] gravities, Padding initialPadding) {
      this.gravities = gravities;
      this.initialPadding = initialPadding;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      int[] gravities = this.gravities;
      Padding initialPadding = this.initialPadding;
      Intrinsics.checkNotNullParameter(gravities, "$gravities");
      Intrinsics.checkNotNullParameter(initialPadding, "$initialPadding");
      Intrinsics.checkNotNullParameter(view, "v");
      Intrinsics.checkNotNullParameter(insets, "insets");

      // Each listed edge gets the system inset added to its initial padding.
      for (int gravity : gravities) {
         if (gravity != Gravity.LEFT) {
            if (gravity != Gravity.RIGHT) {
               if (gravity != Gravity.TOP) {
                  if (gravity != Gravity.BOTTOM) {
                     // START uses the left inset and END the right inset, the same as LEFT and
                     // RIGHT, whatever the layout direction.
                     if (gravity == Gravity.START) {
                        view.setPadding(insets.getSystemWindowInsetLeft() + initialPadding.left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                        continue;
                     }
                     if (gravity == Gravity.END) {
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), insets.getSystemWindowInsetRight() + initialPadding.right, view.getPaddingBottom());
                        continue;
                     }
                     continue;
                  }

                  view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom() + initialPadding.bottom);
                  continue;
               }

               view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop() + initialPadding.top, view.getPaddingRight(), view.getPaddingBottom());
               continue;
            }

            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), insets.getSystemWindowInsetRight() + initialPadding.right, view.getPaddingBottom());
            continue;
         }

         view.setPadding(insets.getSystemWindowInsetLeft() + initialPadding.left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
      }

      // Returned as received, so the insets are not consumed.
      return insets;
   }
}
