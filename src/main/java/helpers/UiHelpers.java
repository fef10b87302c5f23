/*
 * showDialog builds a Material alert dialog and shows it at once. title, message and positive are
 * string resource ids, and the cancel button has no listener, so it only dismisses.
 */
package helpers;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Dialogs the screens open.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /**
     * Asks to confirm an action: the positive button runs it, cancel closes the dialog.
     */
    public static void showDialog(Context context, int title, int message, int positive, Function0 action) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> action.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
