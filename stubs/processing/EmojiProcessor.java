package processing;

import android.text.Editable;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

/**
 * Stand-in: emoji2's delete helpers (EmojiInputConnection's and EmojiKeyListener's, merged, the
 * kind telling them apart) under this name; handleDelete hands on to
 * EmojiCompat.handleDeleteSurroundingText.
 */
public final class EmojiProcessor {
    public final int kind;

    public EmojiProcessor(int kind) {
        this.kind = kind;
    }

    public static boolean handleDelete(InputConnection inputConnection, Editable editable,
            int beforeLength, int afterLength, boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength,
                afterLength, inCodePoints);
    }
}
