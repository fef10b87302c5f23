/*
 * run reads the view's hit rectangle in the parent's coordinates, grows it by extra pixels on
 * every side, and installs a TouchDelegate on the parent. Any delegate the parent already had is
 * replaced, since a view holds only one.
 */
package app.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the area where view takes touches by extra pixels on every side, through its parent's
 * touch delegate. Runs once the parent is laid out. The kind passed is 0.
 */
public final class TouchAreaRunnable implements Runnable {
    public final int extra;
    public final int kind;
    public final View view;
    public final View parent;

    public TouchAreaRunnable(int extra, int kind, View view, View parent) {
        this.extra = extra;
        this.kind = kind;
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void run() {
        Rect area = new Rect();
        view.getHitRect(area);
        // Negative insets grow the rectangle: with extra at 8, a 48 by 48 rectangle becomes 64 by
        // 64.
        area.inset(-extra, -extra);
        parent.setTouchDelegate(new TouchDelegate(area, view));
    }
}
