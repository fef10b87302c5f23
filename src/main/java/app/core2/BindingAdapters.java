/*
 * Static adapters for data binding. setTextValue writes text into a view without needless resets.
 * bindTextWatcher forwards every edit to a Rebindable, and setTextChangedListener routes an
 * InverseBindingListener through it.
 */
package app.core2;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import R.InverseBindingListener;
import app.databinding.Rebindable;

/**
 * The binding adapters the generated bindings call.
 */
public final class BindingAdapters {
    /**
     * Only static methods; no instances.
     */
    private BindingAdapters() {
    }

    /**
     * Sets the text only when it differs, so an unchanged text keeps the cursor and selection of
     * an edited field. Null and empty count as the same text.
     */
    public static void setTextValue(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // TextView.getText never returns null, so reading its length is always possible. The
        // identity check skips the string comparison when the same object is passed again.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Spanned text compares with equals, so a change in spans alone still resets the text.
        // Plain text compares as strings, so a StringBuilder holding abc matches a String abc.
        if (text instanceof Spanned ? text.equals(oldText) : text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }

    /**
     * Tells listener of every change of the view's text, so a two-way bound field reads it back.
     */
    public static void bindTextWatcher(TextView view, Rebindable listener) {
        // Each call adds another watcher; binding the same view twice makes every edit refresh
        // twice.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit while the text changes; the before and after hooks do
                // nothing.
                listener.refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hands every change of the view's text to an inverse binding listener (a two-way bound text),
     * so the binding reads the new text back into its variable.
     */
    public static void setTextChangedListener(TextView view, InverseBindingListener listener) {
        // The method reference adapts onChange to Rebindable's single method, so each edit reaches
        // the binding's inverse listener.
        bindTextWatcher(view, listener::onChange);
    }
}
