/*
 * onTouch reacts only to ACTION_DOWN and then calls the callback with no arguments, so later moves
 * and the lift produce no calls. The kind field is stored but never read here.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import app.listeners.ViewEventCallback;

/**
 * Hands a finger going down on the view to the binding's callback, as a drag handle needs; the
 * touch is not consumed. The kind passed is 0.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final ViewEventCallback callback;

    public TouchListener(int kind, ViewEventCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            callback.onEvent();
        }
        // Returning false lets the view's own handling, and any parent, still see the gesture.
        return false;
    }
}
