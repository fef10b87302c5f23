/*
 * Link movement method that runs the framework's touch handling but stops an Exception from
 * leaving it. One shared instance is built lazily through MovementMethodFactory.
 */
package app.about;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class SafeLinkMovementMethod extends LinkMovementMethod
{
    // Shared instance, created on first use.
    public static final Lazy movementMethod = kotlin.LazyKt.lazy(MovementMethodFactory.instance);

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        boolean handled;
        try {
            // Tapping a link runs its click handler here, which can throw, for example when no app
            // can open the link. Only Exception is caught; Errors still propagate.
            handled = super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            // A failing touch is ignored and reported as handled.
            handled = true;
        }

        return handled;
    }
}
