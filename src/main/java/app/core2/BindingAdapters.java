package app.core2;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The binding adapters the generated bindings call.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Sets the text only when it differs, so an unchanged text keeps the cursor and selection of
     * an edited field. Null and empty count as the same text.
     */
    public static void setTextValue(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
