/*
 * Wraps another TransformationMethod, which may be null. In edit mode the text is returned
 * untouched. Otherwise the delegate transforms it first, and any non-null result is handed to
 * EmojiSupport.notLoaded(), so only a null result is ever returned normally. Focus changes are
 * forwarded to the delegate when there is one.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class EmojiTransformationMethod implements TransformationMethod {

    // Public so EmojiTextHelper can unwrap it when emoji handling is disabled.
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod wrapped) {
        delegate = wrapped;
    }

    public CharSequence getTransformation(
            CharSequence source,
            View view) {

        if (view.isInEditMode()) {

            return source;

        } else {

            // With no delegate, the source passes on unchanged.
            source = delegate != null ? delegate.getTransformation(source, view) : source;
            if (source != null) {
                emoji.EmojiSupport.notLoaded();
                // the call above is not expected to return
                throw null;
            }
            // Reached only when the transformed source is null.
            return source;
        }
    }

    public void onFocusChanged(
            View view,
            CharSequence sourceText,
            boolean focused,
            int direction,
            Rect previouslyFocusedRect) {

        // A null delegate makes focus changes a no-op.
        if (delegate != null) {
            delegate.onFocusChanged(view,
                    sourceText,
                    focused,
                    direction,
                    previouslyFocusedRect);
        }
    }
}
