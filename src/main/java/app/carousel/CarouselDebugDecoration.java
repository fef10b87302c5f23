/*
 * Draws debug lines for a carousel in a RecyclerView. On each f(Canvas, RecyclerView) pass it
 * walks items, blends two fixed colors into the shared paint, and draws one line per entry along
 * an edge taken from the layout manager's q. The paint is created once and reused across passes,
 * so its width and color are rewritten on every call.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.carousel.f_2;

import w0.Y_2;

public final class CarouselDebugDecoration extends Y_2 {
    public final Paint paint = new Paint();
    public final List<f_2> items = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        // The starting width here is replaced on the first draw by the dimension resource read in
        // f.
        this.paint.setColor(-65281);
    }

    @Override // w0.Y_2
    public final void f(Canvas canvas, RecyclerView recyclerView) {
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(2131165449));
        for (f_2 keyline : this.items) {
            // Blend of magenta and blue, channel by channel
            float inverseRatio = 1.0f - 0.0f;
            // With a weight of 0.0f, inverseRatio is 1, so each channel takes the full value of
            // the second color: a channel worth 200 there ends as 0 * x + 200 * 1 = 200.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseRatio;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseRatio;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseRatio;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseRatio;
            this.paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The layout manager is cast on each use, so a RecyclerView whose layout manager is
            // not a CarouselLayoutManager throws ClassCastException here.
            boolean horizontal = ((CarouselLayoutManager) recyclerView.getLayoutManager()).G0();
            Paint paint = this.paint;
            if (horizontal) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.parentTop(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.parentBottom(), paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.parentLeft(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.parentRight(), 0.0f, paint);
            }
        }
    }
}
