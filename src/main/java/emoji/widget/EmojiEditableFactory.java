package emoji.widget;

import android.text.Editable;

/**
 * Editable factory that builds editables of the configured class when one is set.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class EmojiEditableFactory extends Editable.Factory {

    public static volatile EmojiEditableFactory instance;
    public static final Object lock = new Object();

    // Shared by every instance; while it is null, newEditable returns the platform's default
    // editable.
    public static Class eClass;

    @Override
    public final Editable newEditable(CharSequence source) {
        // Non-null eClass makes every new editable an EmojiEditable built from that class.
        return eClass != null ? androidx.emoji2.text.SpannableBuilder.create(eClass, source) : super
                .newEditable(source);
    }
}
