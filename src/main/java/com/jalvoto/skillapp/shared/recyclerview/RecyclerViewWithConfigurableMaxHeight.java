/*
 * Caps a RecyclerView's height by rewriting the height measure spec before the normal measurement
 * runs, reading the cap once, at construction, from the layout attributes.
 */
package com.jalvoto.skillapp.shared.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than its android:maxHeight; without one it measures as usual.
 */
public final class RecyclerViewWithConfigurableMaxHeight extends RecyclerView {
    public final int maxHeight;

    public RecyclerViewWithConfigurableMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Without the attribute the cap is -1, which onMeasure treats as no cap.
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = View.MeasureSpec.getMode(heightSpec);
        // E.g. with maxHeight 300 px, an EXACTLY or AT_MOST spec of 800 becomes AT_MOST 300 and
        // one of 200 is kept; UNSPECIFIED always becomes AT_MOST 300.
        if (maxHeight >= 0 && (mode == View.MeasureSpec.UNSPECIFIED || View.MeasureSpec.getSize(heightSpec) > maxHeight)) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
