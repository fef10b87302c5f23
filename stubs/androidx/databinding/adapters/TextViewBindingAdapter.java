package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in: data binding's TextViewBindingAdapter (its runtime is not served), with the one method
 * the bindings call: sets the text only when it differs, so an unchanged text keeps its cursor.
 */
public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Unlike the library, Spanned text differing only in spans is skipped.
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
