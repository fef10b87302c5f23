/*
 * Declares the calls a text view makes on its emoji support. The view can pass its input filters
 * through processFilters, wrap its transformation method and switch the feature on or off without
 * knowing which implementation it holds.
 */
package app.core2;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * What a text view's emoji helper does to the view's input filters and transformation method;
 * EmojiTextHelper does it, DisabledEmojiTextHelper leaves both alone.
 */
public abstract class TextHelper {

    public abstract InputFilter[] processFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void maybeUpdateTransformation(boolean force);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(
            TransformationMethod transformationMethod);
}
