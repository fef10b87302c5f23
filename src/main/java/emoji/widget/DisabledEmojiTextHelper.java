/*
 * Provides a TextHelper that leaves the TextView untouched: filters and transformation methods
 * pass through unchanged. An inner EmojiTextHelper serves only to hold the enabled flag.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import app.core2.TextHelper;

public final class DisabledEmojiTextHelper
        extends
        TextHelper {

    public final EmojiTextHelper helper;

    public DisabledEmojiTextHelper(TextView textView) {
        // The inner helper only builds its filter here and does not modify the TextView.
        helper = new EmojiTextHelper(textView);
    }

    @Override
    public InputFilter[] processFilters(InputFilter[] filters) {
        return filters;
    }

    @Override
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    @Override
    public void maybeUpdateTransformation(boolean notUsed) {
        // no-op
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Writes the field directly instead of calling helper.setEnabled, so the view's filters
        // and transformation are not reapplied.
        helper.enabled = enabled;
    }

    @Override
    public TransformationMethod wrapTransformationMethod(
            TransformationMethod transformationMethod) {
        return transformationMethod;
    }
}
