/*
 * Wraps an InputConnection so that delete requests from an input method are first offered to
 * EmojiProcessor.handleDelete. They reach the wrapped connection only when that call returns
 * false. The char-based and code-point-based delete methods follow the same path and differ only
 * in the last flag passed.
 */
package emoji.widget;

import android.text.Editable;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import processing.EmojiProcessor;

@SuppressWarnings("unused")
public final class EmojiInputConnection
        extends
        InputConnectionWrapper {

    public final EmojiProcessor processor;
    public final EditText editText;

    public EmojiInputConnection(
            EditText editText,
            InputConnection inputConnection) {
        // false makes the wrapped connection fixed, so setTarget cannot replace it later.
        super(inputConnection, false);

        processor = new EmojiProcessor(26);

        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(
            int beforeLength,
            int afterLength) {

        // The editable is read on every call, so it reflects the current text rather than the text
        // at construction.
        Editable editable = editText.getEditableText();
        if (EmojiProcessor.handleDelete(this,
                editable,
                beforeLength,
                afterLength,
                false)) {
            // Returning true reports the deletion as done; the wrapped connection is then never
            // asked.
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(
            int beforeLength,
            int afterLength) {

        Editable editable = editText.getEditableText();
        // The trailing true is the only difference from deleteSurroundingText and marks the
        // code-point variant.
        if (EmojiProcessor.handleDelete(this,
                editable,
                beforeLength,
                afterLength,
                true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength,
                afterLength);
    }
}
