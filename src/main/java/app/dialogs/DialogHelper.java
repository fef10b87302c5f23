/*
 * Builds a Material alert dialog with OK and cancel buttons and shows it at once; each button is
 * wired to a Kotlin function.
 */
package app.dialogs;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Confirmation dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Asks to confirm an action: OK runs action, cancel runs onCancel (null: just closes).
     */
    public static void show(Context context, Function0 onCancel, int title, int message, Function0 action) {
        // title and message are string resource ids; the built dialog is shown and nothing keeps a
        // reference to it, so callers can't dismiss it themselves.
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.invoke())
                .setNegativeButton(android.R.string.cancel, onCancel == null ? null : (dialog, which) -> onCancel.invoke())
                .show();
    }
}
