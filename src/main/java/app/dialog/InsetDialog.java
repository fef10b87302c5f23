/*
 * Builds a themed dialog whose window background is a shape drawable pulled in by four insets. The
 * constructor wraps the caller's context and picks a theme id from the same attribute. It then
 * reads four inset sizes and a fill colour from styled attributes and builds the SurfaceDrawable.
 * On API 28 and up it rounds all four corners from the theme's dialogCornerRadius. createDialog
 * copies the decor view's elevation into that drawable, wraps it in an InsetDrawable with the
 * stored insets, and gives the dialog and insets to a touch listener.
 */
package app.dialog;

import theming.ThemeChecks;

import attrs.AttrResolver;

import shapes.FixedCornerSize;
import shapes.ShapeModelBuilder;
import shapes.SurfaceDrawable;

import androidx.core.view.ViewCompat;
import compat.ViewRegistry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import alert.AppDialog;
import alert.DialogParams;

import contexts.ThemedContext;

import overlay.ThemeOverlay;

import styleable.StyleableAttrs;

import base.DialogBuilder;

import java.util.WeakHashMap;

public final class InsetDialog extends DialogBuilder {
    public final SurfaceDrawable backgroundShape;
    public final Rect insets;

    public InsetDialog(Context context, int themeId) {
        // Both helpers are static because arguments to super() cannot use the instance; when
        // themeId is 0, the theme id and the extra context layer come from the same attribute.
        super(wrapContext(context, themeId), resolveThemeResId(context, themeId));
        // params is filled in by the superclass constructor, so the wrapped context is read back
        // from it rather than from the argument.
        Context dialogContext = ((DialogParams) params).context;
        Resources.Theme theme = dialogContext.getTheme();
        int[] styleAttrs = StyleableAttrs.sheetAttrs;
        int[] textAppearanceIds = new int[0];
        ThemeChecks.checkTheme(dialogContext, null, 2130968632, 2132017461);
        ThemeChecks.checkTextAppearance(dialogContext, null, styleAttrs, 2130968632, 2132017461, textAppearanceIds);
        TypedArray attrs = dialogContext.obtainStyledAttributes(null, styleAttrs, 2130968632, 2132017461);
        // Each inset takes its styled attribute and falls back to a dimension resource when the
        // style leaves it unset.
        int dimensionPixelSize = attrs.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(2131165798));
        int dimensionPixelSize2 = attrs.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(2131165799));
        int dimensionPixelSize3 = attrs.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(2131165797));
        int dimensionPixelSize4 = attrs.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(2131165796));
        // Recycled before the second obtainStyledAttributes call below, which reads the colour
        // from a fresh array.
        attrs.recycle();
        // Left and right insets trade places in right-to-left layouts
        int i = (dialogContext.getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0) ^ 1;
        // i is 1 only for left-to-right; with attribute 2 at 16px and attribute 1 at 24px,
        // left-to-right gives left 16 and right 24, while right-to-left gives left 24 and right
        // 16.
        this.insets = new Rect(i != 0 ? dimensionPixelSize : dimensionPixelSize3, dimensionPixelSize2, i != 0 ? dimensionPixelSize3 : dimensionPixelSize, dimensionPixelSize4);
        TypedValue resolvedAttr = AttrResolver.resolveOrThrow(dialogContext, 2130968887, InsetDialog.class.getCanonicalName());
        int colorPrimaryResourceId = resolvedAttr.resourceId;
        // A resourceId of 0 means the attribute held an inline colour in data; otherwise the
        // colour resource is loaded.
        int surfaceColor = colorPrimaryResourceId != 0 ? dialogContext.getColor(colorPrimaryResourceId) : resolvedAttr.data;
        TypedArray attrs2 = dialogContext.obtainStyledAttributes(null, styleAttrs, 2130968632, 2132017461);
        // Attribute index 4 overrides that colour when the style sets it.
        int color = attrs2.getColor(4, surfaceColor);
        attrs2.recycle();
        SurfaceDrawable mutate = new SurfaceDrawable(dialogContext, null, 2130968632, 2132017461);
        mutate.initOverlay(dialogContext);
        mutate.setFillColor(ColorStateList.valueOf(color));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue tv = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, tv, true);
            float dimension = tv.getDimension(((DialogParams) params).context.getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION; a non-dimension or negative radius leaves the
            // drawable's own corners untouched.
            if (tv.type == 5 && dimension >= 0.0f) {
                ShapeModelBuilder builder = mutate.drawState.model.toBuilder();
                builder.topLeft = new FixedCornerSize(dimension);
                builder.topRight = new FixedCornerSize(dimension);
                builder.bottomRight = new FixedCornerSize(dimension);
                builder.bottomLeft = new FixedCornerSize(dimension);
                mutate.setShapeAppearanceModel(builder.build());
            }
        }
        this.backgroundShape = mutate;
    }

    private static Context wrapContext(Context context, int themeId) {
        int surfaceContainer;
        // A missing attribute or data of 0 returns the overlay context unwrapped; any other value
        // adds a ThemedContext layer on top.
        TypedValue tv = AttrResolver.resolve(context, 2130969353);
        if (tv == null) {
            surfaceContainer = 0;
        } else {
            surfaceContainer = tv.data;
        }
        Context materialContext = ThemeOverlay.wrap(context, null, 2130968632, 2132017461);
        if (surfaceContainer != 0) {
            return new ThemedContext(materialContext, surfaceContainer);
        }
        return materialContext;
    }

    private static int resolveThemeResId(Context context, int themeId) {
        // An explicit non-zero themeId wins; otherwise the attribute's data is used, or 0 when it
        // does not resolve.
        if (themeId == 0) {
            TypedValue tv = AttrResolver.resolve(context, 2130969353);
            return tv == null ? 0 : tv.data;
        }
        return themeId;
    }

    @Override
    public final AppDialog createDialog() {
        // The superclass must build the dialog first so that its window and decor view exist.
        AppDialog dialog = super.createDialog();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        SurfaceDrawable shape = this.backgroundShape;
        if (shape instanceof SurfaceDrawable) {
            WeakHashMap tags = ViewRegistry.tags;
            // Copies the decor view's current elevation so that the drawable's surface matches it.
            shape.setSurfaceElevation(ViewCompat.getElevation(decorView));
        }
        // Replaces the window background, so the visible dialog sits inside the margins held in
        // insets.
        window.setBackgroundDrawable(new InsetDrawable(shape, insets.left, insets.top, insets.right, insets.bottom));
        decorView.setOnTouchListener(new InsetTouchListener(dialog, insets));
        return dialog;
    }

    @Override
    public final void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setButton(text, listener);
    }
}
