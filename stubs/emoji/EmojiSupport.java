package emoji;

import android.text.Editable;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiCompat;

/**
 * Stand-in: emoji2's EmojiCompat under this name. notLoaded is EmojiCompat.get(), which throws
 * while no EmojiCompat is set up; handleDeleteKey is EmojiCompat.handleOnKeyDown for the
 * backspace or, when forward, the forward-delete key.
 */
public final class EmojiSupport {
    private EmojiSupport() {
    }

    public static void notLoaded() {
        EmojiCompat.get();
    }

    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable,
                forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }
}
