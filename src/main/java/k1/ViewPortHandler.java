/*
 * Holds matrix a and content rect b. e copies a caller's matrix into a, then d clamps its scale
 * and translation against b, and the clamped result is copied back. a builds a translated copy of
 * a in n and applies it through e, while b and c test x against b's left and right edges.
 */
package k1;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public final class ViewPortHandler {
    public final Matrix a = new Matrix();
    public final RectF b = new RectF();
    public float c = 0.0f;
    public float d = 0.0f;
    public final float e = 1.0f;
    /**
     * g to h bound scale X and e to f bound scale Y; Float.MAX_VALUE leaves the top open.
     */
    public float f = Float.MAX_VALUE;
    public float g = 1.0f;
    public float h = Float.MAX_VALUE;
    /**
     * d stores its clamped scale X and Y in i and j, and its clamped translate X in k.
     */
    public float i = 1.0f;
    public float j = 1.0f;
    public float k = 0.0f;
    /**
     * l and m let translation reach that far past the content's bounds on X and on Y.
     */
    public float l = 0.0f;
    public float m = 0.0f;
    /**
     * n and o are scratch storage reused on every call, so a and d allocate nothing.
     */
    public final Matrix n = new Matrix();
    public final float[] o = new float[9];

    public final void a(float[] points, View view) {
        Matrix matrix = this.n;
        matrix.reset();
        matrix.set(this.a);
        float x = points[0];
        RectF content = this.b;
        // Shifts the matrix so the given point lands on the content's top-left corner. The result
        // is then clamped and applied.
        matrix.postTranslate(-(x - content.left), -(points[1] - content.top));
        // For example, point (50, 40) with content left 10 and top 20 shifts the matrix by (-40,
        // -20).
        e(matrix, view, true);
    }

    /**
     * For example, with left at 10, x of 9 passes and 8.9 fails.
     */
    public final boolean b(float x) {
        // Allows 1 pixel of tolerance.
        return this.b.left <= 1.0f + x;
    }

    public final boolean c(float x) {
        // x is truncated to two decimals before the 1-pixel tolerance is applied. For example,
        // 12.349 becomes 12.34, so right must be at least 11.34.
        return this.b.right >= (((int) (x * 100.0f)) / 100.0f) - 1.0f;
    }

    // Clamps the scale and translation of the matrix to the allowed ranges.
    public final void d(Matrix matrix, RectF rect) {
        float width;
        float height;
        float[] values = this.o;
        matrix.getValues(values);
        float curTransX = values[2];
        float curScaleX = values[0];
        float curTransY = values[5];
        float curScaleY = values[4];
        // In Android Matrix values, index 0 is scale X, 2 is translate X, 4 is scale Y and 5 is
        // translate Y.
        this.i = Math.min(Math.max(this.g, curScaleX), this.h);
        this.j = Math.min(Math.max(this.e, curScaleY), this.f);
        if (rect != null) {
            width = rect.width();
            height = rect.height();
        } else {
            width = 0.0f;
            height = 0.0f;
        }
        // For example, width 100, scale 2 and l 0 keep translate X within -100 to 0. A null rect
        // allows only -l to l.
        this.k = Math.min(Math.max(curTransX, ((-width) * (this.i - 1.0f)) - this.l), this.l);
        // Translate Y stays between -m and height*(j-1)+m; for example, height 100, scale 2 and m
        // 0 allow 0 to 100.
        float transY = Math.max(Math.min(curTransY, (height * (this.j - 1.0f)) + this.m), -this.m);
        values[2] = this.k;
        values[0] = this.i;
        values[5] = transY;
        values[4] = this.j;
        matrix.setValues(values);
    }

    public final void e(Matrix matrix, View view, boolean invalidate) {
        Matrix touchMatrix = this.a;
        touchMatrix.set(matrix);
        // Clamps the stored copy, then writes it back, so the caller's matrix ends up clamped too.
        d(touchMatrix, this.b);
        if (invalidate) {
            view.invalidate();
        }
        matrix.set(touchMatrix);
    }
}
