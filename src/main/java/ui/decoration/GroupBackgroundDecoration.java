/*
 * Draws one rounded background behind each group of visible RecyclerView items. For each child
 * whose holder is a GroupedViewHolder with a group id other than -1, it finds the last visible
 * child of the same group. It then builds bounds from the first item's top to the last item's
 * bottom, inside the list's horizontal padding, and paints them with a new GroupBackgroundStyle.
 * Bounds go 16 dp past end items that are not the group's own top or bottom view types. Below API
 * 28 an outline is drawn first, underneath. Drawing happens in onDraw, so backgrounds sit behind
 * the item views.
 */
package ui.decoration;

import ui.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class GroupBackgroundDecoration extends ItemDecoration {
   @Override
   public final void onDraw(Canvas canvas, RecyclerView view, State state) {
      Intrinsics.checkNotNullParameter(canvas, "c");
      Intrinsics.checkNotNullParameter(state, "state");
      // Group ids already painted, so a group with several visible children is drawn once,
      // starting from its lowest child index.
      ArrayList drawnGroups = new ArrayList();
      int count = view.getChildCount();

      // Children are visited in child index order, so firstHolder is the group's first visible
      // child.
      for(int position = 0; position < count; ++position) {
         ViewHolder firstHolder = view.getChildViewHolder(view.getChildAt(position));
         if (firstHolder instanceof GroupedViewHolder && ((GroupedViewHolder)firstHolder).getGroupId() != -1 && !drawnGroups.contains(((GroupedViewHolder)firstHolder).getGroupId())) {
            drawnGroups.add(((GroupedViewHolder)firstHolder).getGroupId());
            int groupId = ((GroupedViewHolder)firstHolder).getGroupId();
            // Find the last visible holder of the same group.
            ViewHolder lastHolder;
            // The scan from the end stops at firstHolder at the latest, so a group with one visible
            // item spans just that item.
            int index = view.getChildCount() - 1;

            while(true) {
               if (-1 >= index) {
                  lastHolder = null;
                  break;
               }

               ViewHolder candidate = view.getChildViewHolder(view.getChildAt(index));
               if (candidate instanceof GroupedViewHolder && ((GroupedViewHolder)candidate).getGroupId() == groupId) {
                  lastHolder = candidate;
                  break;
               }

               --index;
            }

            if (lastHolder != null) {
               GroupBackgroundStyle style = new GroupBackgroundStyle(view, canvas, firstHolder, lastHolder);
               // Left is the list's left padding and right is getRight minus the right padding;
               // top and bottom come from the item views.
               RectF bounds = new RectF((float)view.getPaddingLeft(), (float)firstHolder.itemView.getTop(), (float)(view.getRight() - view.getPaddingRight()), (float)lastHolder.itemView.getBottom());
               // View types 1000 and 1001 mark the group's own top and bottom edges.
               if (firstHolder.getItemViewType() != 1000) {
                  // Size is densityDpi / 160 × 16; at 480 dpi that is 48 px before
                  // DisplayUtils.round.
                  float top = bounds.top;
                  Context context = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                  // The first visible item is not the group's top item, so the background runs 16
                  // dp above it.
                  bounds.top = top - DisplayUtils.round((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)16);
               }

               // Likewise, the background runs 16 dp below a last item that is not the group's
               // bottom item.
               if (lastHolder.getItemViewType() != 1001) {
                  float bottom = bounds.bottom;
                  Context context = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                  bounds.bottom = bottom + DisplayUtils.round((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)16);
               }

               // Below API 28 a slightly larger rounded rect is drawn behind the group as its outline.
               if (Build.VERSION.SDK_INT < 28) {
                  Paint outlinePaint = new Paint();
                  // The outline uses the style's shadow colour.
                  outlinePaint.setColor(style.color);
                  RectF outline = new RectF(bounds);
                  float edge = outline.top;
                  byte dp = 1;
                  Context ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  // The outline grows 1 dp at top, left and right and 1.5 dp at the bottom. At 320
                  // dpi that is 2 px on three sides and 3 px at the bottom.
                  outline.top = edge - DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)dp);
                  edge = outline.left;
                  ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  outline.left = edge - DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)dp);
                  edge = outline.right;
                  ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  outline.right = edge + DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)dp);
                  edge = outline.bottom;
                  ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  outline.bottom = edge + DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * 1.5F);
                  dp = 16;
                  ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  // Corner radius of 16 dp, the same size as style.radius.
                  float cornerRadius = DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)dp);
                  ctx = view.getContext();
                  Intrinsics.checkNotNullExpressionValue(ctx, "<get-context>(...)");
                  cornerRadius = DisplayUtils.round((float)ctx.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT * (float)dp);
                  // Drawn before the fill, so only its extra margin shows, as a border.
                  canvas.drawRoundRect(outline, cornerRadius, cornerRadius, outlinePaint);
               }

               // The fill paint carries the shadow layer set up in GroupBackgroundStyle.
               canvas.drawRoundRect(bounds, style.radius, style.radius, style.paint);
            }
         }
      }

   }
}
