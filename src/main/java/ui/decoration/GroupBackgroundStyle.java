/*
 * Builds the paint, colour and corner radius for one group background from the view's context. The
 * radius is 16 dp, the colour is a shadow colour from resources, and the paint fills with the
 * theme's colorSurfaceContainerHigh and has a shadow layer. A new instance is made for each group
 * drawn. The canvas and holders are only checked for null.
 */
package ui.decoration;

import ui.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PickerUtilsKt;

import com.jalvoto.skillapp.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class GroupBackgroundStyle {
   /**
    * Shadow colour; the decoration also uses it for its outline below API 28.
    */
   public final int color;
   public final Paint paint;
   public final float radius;

   public GroupBackgroundStyle(RecyclerView view, Canvas canvas, ViewHolder firstViewHolder, ViewHolder lastViewHolder) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(firstViewHolder, "firstViewHolder");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
      // densityDpi / 160 × 16; at 240 dpi that is 24 px.
      this.radius = DisplayUtils.round((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)16);
      this.color = view.getContext().getColor(R.color.group_background_shadow);
      Paint backgroundPaint = new Paint();
      Context paintContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(paintContext, "<get-context>(...)");
      int fillColor = PickerUtilsKt.resolveColor(paintContext, R.attr.colorSurfaceContainerHigh);
      backgroundPaint.setColor(fillColor);
      paintContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(paintContext, "<get-context>(...)");
      // Shadow blur of 4 dp.
      float shadowRadius = DisplayUtils.round((float)paintContext.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * 4.0F);
      Context offsetContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(offsetContext, "<get-context>(...)");
      // Shifts the shadow 1 dp down with no horizontal shift. Under hardware acceleration, shadow
      // layers on shapes take effect only from API 28; on older versions the decoration draws a
      // separate outline.
      backgroundPaint.setShadowLayer(shadowRadius, 0.0F, DisplayUtils.round((float)offsetContext.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * 1.0F), this.color);
      this.paint = backgroundPaint;
   }
}
