/*
 * Filters input so that text is kept as-is only in edit mode; outside it, filter hands off to
 * EmojiSupport.notLoaded() and never returns a value.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

@SuppressWarnings({"unused", "WeakerAccess"})
public final
class EmojiInputFilter
        implements InputFilter {

    public final TextView mTextView;

    public
    EmojiInputFilter(TextView textView) {
        mTextView = textView;
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {
        // isInEditMode is true only when the view is rendered by a layout editor.
        if (mTextView.isInEditMode()) {
            return source;
        } else {
            // The throw null afterwards raises a NullPointerException, so execution cannot fall
            // through even if this call returns.
            emoji.EmojiSupport.notLoaded();
            // the call above is not expected to return
            throw null;
        }
    }
}
